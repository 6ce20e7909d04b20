/*
 * Shows a tray of twelve Dessert sprites on a fixed grid and swaps them with a slide animation.
 * init(levelInfo) must run before changeTray, since it attaches the desserts, places them and
 * builds both slide modifiers. changeTray slides the tray along Y by its height plus a margin;
 * when that ends, the desserts are refilled and the tray slides back, and then the stored listener
 * is told. Level 1 alternates between two fixed layouts, while other levels fill the slots from
 * the given parts first and then at random.
 */
package com.selrelin.sweetyheaven.sprite.tray;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.intf.IronTrayChangeIntf;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.sprite.Dessert;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class IronTray extends MoaibotSprite {
	private static final int DESSERT_COUNT = 12;

	/**
	 * Centers of the twelve slots in dp, three rows of four, indexed like desserts; init converts
	 * each to pixels. The lower rows spread wider, e.g. the first column moves from x 57 to 51.3
	 * to 43.3.
	 */
	private static final float[][] DESSERT_CENTERXY = {//
	{ 57, 33 }, { 113, 33 }, { 167, 33 }, { 222, 33 },//
			{ 51.3f, 80 }, { 111.3f, 80 }, { 170, 80 }, { 230, 80 },//
			{ 43.3f, 131 }, { 108, 131 }, { 172, 131 }, { 236, 131 }, //
	};

	private static final float INIT_DESSERT_CENTERX_DP = 58;

	private static final float INIT_DESSERT_CENTERY_DP = 32;

	private static final float DESSERT_MARGIN_WIDTH_DP = 54;

	private static final float DESSERT_MARGIN_HEIGHT_DP = 44;

	private static final int COLUMNS = 4;

	/**
	 * Static, so every IronTray shares it; each init overwrites it and then passes the float to
	 * its own modifiers.
	 */
	private static float MOVEY_DISTANCE;

	private static final float MOVEY_MARGIN_DP = 20;

	/**
	 * Seconds per slide; init cuts it by IRONTRAY_SPEED_01 when the speed item is owned, so 0.4 -
	 * 0.1 = 0.3.
	 */
	private static final float MOVEY_DURATION = 0.4f;

	/**
	 * Level 1 correct layout: only slots 0 to 2 are filled, with dessertInfos entries 0, 2 and 3;
	 * the rest are hidden.
	 */
	private static final int[] HELP_DESSERT_INDEX_RIGHT = { 0, 2, 3 };

	/**
	 * Level 1 wrong layout: all twelve slots are filled, four each from dessertInfos entries 1, 2
	 * and 5, so its length must equal DESSERT_COUNT.
	 */
	private static final int[] HELP_DESSERT_INDEX_WRONG = { 1, 1, 1, 1,//
			2, 2, 2, 2,//
			5, 5, 5, 5 };
	private static final float IRONTRAY_SPEED_01 = 0.1f;

	/**
	 * Created once in the constructor and reused; index i is slot i in DESSERT_CENTERXY.
	 */
	private final Dessert[] desserts = new Dessert[DESSERT_COUNT];

	private DessertInfo[] dessertInfos;

	private IronTrayChangeIntf ironTrayChangeListener;

	/** 动画 */
	private final MoveToYListener moveToYListener = new MoveToYListener();

	private final MoveBackYListener moveBackYListener = new MoveBackYListener();

	private MoveByYModifier moveToYModifier;

	private MoveByYModifier moveBackYModifier;

	/**
	 * True from the start of a slide out until the slide back finishes, so changeTray does not
	 * restart a running cycle.
	 */
	private boolean isMoving;

	// 是否是错误甜点,true:错误甜点 false:正常甜点
	private boolean isWrongDessert;

	// 错误铁盘 true//正常情况 false
	private boolean isWrongIronTray;

	private BaseLevelInfo levelInfo;

	/**
	 * Same list object the caller passed to changeTray; normalDessertFlow removes entries from it
	 * as it uses them.
	 */
	private ArrayList<Integer> dessertParts;

	private String fileName;

	private int thumbIndex;

	public IronTray(MoaibotTextureRegion pTextureRegion) {
		super(pTextureRegion);

		for (int i = 0; i < DESSERT_COUNT; i++) {
			desserts[i] = new Dessert(i);
		}
	}

	/**
	 * Attaches the desserts again each time, because recycle detaches all children.
	 */
	public void init(BaseLevelInfo levelInfo) {
		this.levelInfo = levelInfo;

		// 加入甜点
		for (int i = 0; i < DESSERT_COUNT; i++) {
			this.attachChild(desserts[i]);
		}

		this.dessertInfos = levelInfo.getDessertInfo();

		/** 计算动画位移之类 */
		final float moveDpMargin = DeviceUtils.dip2Px(MOVEY_MARGIN_DP);

		// Uses the sprite's height at this moment plus the margin in pixels.
		MOVEY_DISTANCE = this.getHeight() + moveDpMargin;

		// Any nonzero count of the item means it is owned.
		boolean isBuyedIronTraySpeedItem = SelrelinGdx.moaiCitySdk
				.getUserItemCount("irontray_speed_01") != 0;

		float oldSpeedValue = MOVEY_DURATION;

		if (isBuyedIronTraySpeedItem) {
			oldSpeedValue -= IRONTRAY_SPEED_01;
		}

		SelrelinGdx.log.d("log", "鐵盤 速度 is:%1$s,%2$s", oldSpeedValue,
				isBuyedIronTraySpeedItem);

		// The two modifiers move by equal and opposite amounts, so a full cycle brings the tray
		// back to its starting Y.
		this.moveToYModifier = new MoveByYModifier(oldSpeedValue, MOVEY_DISTANCE,
				this.moveToYListener);

		this.moveBackYModifier = new MoveByYModifier(oldSpeedValue, -MOVEY_DISTANCE,
				this.moveBackYListener);

		float valueX;
		float valueY;

		for (int i = 0; i < DESSERT_COUNT; i++) {
			valueX = DESSERT_CENTERXY[i][0];
			valueY = DESSERT_CENTERXY[i][1];

			valueX = DeviceUtils.dip2Px(valueX);
			valueY = DeviceUtils.dip2Px(valueY);

			desserts[i].setCenterPosition(valueX, valueY);
		}
	}

	public void registerTouchArea(Scene scene) {
		for (int i = 0, j = desserts.length; i < j; i++) {
			scene.registerTouchArea(desserts[i]);
		}
	}

	/**
	 * 触摸处理
	 * 
	 * @param pSceneTouchEvent
	 * @param pTouchArea
	 * 
	 * @return Dessert
	 */
	public Dessert onDessertTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea) {
		// Only ACTION_DOWN on one of the twelve desserts returns a sprite; any other action or
		// touch area gives null.
		final int action = pSceneTouchEvent.getAction();

		Dessert dessert = null;

		if (action == TouchEvent.ACTION_DOWN) {
			for (int i = 0, j = desserts.length; i < j; i++) {
				if (pTouchArea == desserts[i]) {
					dessert = desserts[i];
				}
			}
		}

		return dessert;
	}

	/**
	 * 更换铁盘
	 * 
	 * @param parts
	 * @param listener
	 */
	public void changeTray(ArrayList<Integer> parts, IronTrayChangeIntf listener) {
		// Both values are stored even while moving, so a cycle already running uses the newest
		// parts and listener when its steps finish.
		this.ironTrayChangeListener = listener;

		this.dessertParts = parts;

		if (isMoving == false) {
			isMoving = true;

			moveTrayOutside();
		}
	}

	/**
	 * Unregistering before registering keeps the modifier from being attached twice; reset
	 * restarts it from zero elapsed time.
	 */
	private void moveTrayOutside() {
		this.unregisterEntityModifier(this.moveToYModifier);
		this.moveToYModifier.reset();
		this.registerEntityModifier(this.moveToYModifier);
	}

	private void moveTrayBack() {
		this.unregisterEntityModifier(this.moveBackYModifier);
		this.moveBackYModifier.reset();
		this.registerEntityModifier(this.moveBackYModifier);
	}

	/**
	 * 重置铁盘
	 */
	public void recycle() {
		// Removes the desserts from the tray, so init must run again before reuse; clearing
		// isWrongDessert makes the next level 1 change show the correct layout.
		this.detachChildren();

		isWrongDessert = false;

		for (int i = 0; i < DESSERT_COUNT; i++) {
			desserts[i].setVisible(false);
		}
	}

	/**
	 * 更换一般材料
	 * 
	 * @param dessertParts
	 */
	public void changeDessert(ArrayList<Integer> dessertParts) {
		final int levelID = levelInfo.getId();

		// After each level 1 change the flag flips, so layouts alternate: correct, wrong, correct,
		// and so on.
		if (levelID == 1) {
			helpDessertFlow();

			isWrongDessert = !isWrongDessert;
		} else {
			normalDessertFlow();
		}
	}

	/**
	 * 铁盘甜点是否为错误的
	 * 
	 * @return
	 */
	public boolean isWrongDessert() {
		// Returns isWrongIronTray, the layout now shown, because isWrongDessert has already
		// flipped for the next change.
		return isWrongIronTray;
	}

	// //////////////////////////////////////////////
	private void helpDessertFlow() {
		final int len = desserts.length;

		int[] HELPS = HELP_DESSERT_INDEX_RIGHT;

		isWrongIronTray = false;

		if (isWrongDessert) {
			isWrongIronTray = true;
			HELPS = HELP_DESSERT_INDEX_WRONG;
		}

		for (int i = 0; i < len; i++) {
			DessertInfo dessertInfo = null;

			// Wrong layout fills every slot from HELPS; the correct layout fills only slots 0 to
			// 2, and the others stay null and are hidden.
			if (isWrongIronTray) {
				final int dessertPartIndex = HELPS[i];

				dessertInfo = this.dessertInfos[dessertPartIndex];

			} else if (i < 3) {
				final int dessertPartIndex = HELPS[i];

				dessertInfo = this.dessertInfos[dessertPartIndex];
			}

			final Dessert dessert = desserts[i];

			if (dessertInfo != null) {
				dessert.setDessertInfo(dessertInfo);
				dessert.setVisible(true);
			} else {
				dessert.setVisible(false);
			}
		}
	}

	private void normalDessertFlow() {
		final int len = desserts.length;

		for (int i = 0; i < len; i++) {
			final int infoLen = dessertInfos.length;

			// 随机取dessert
			final int dessertPartIndex = (int) (Math.random() * infoLen);

			DessertInfo dessertInfo = dessertInfos[dessertPartIndex];

			// Parts are used first, each drawn at random and removed; with three parts, slots 0 to
			// 2 get them in random order and slots 3 to 11 get random level desserts.
			if (dessertParts.size() != 0) {
				// 随机值
				final int index = (int) (Math.random() * dessertParts.size());

				final int dessertPartID = dessertParts.remove(index);

				dessertInfo = GameSetting.findDessertMaterialInfo(dessertPartID);
			}

			final Dessert dessert = desserts[i];

			// 换一下dessert
			if (dessertInfo.getId() == DessertInfo.DESSERTID_COFFEE_FULL) {
				dessertInfo = GameSetting.findDessertMaterialInfo(DessertInfo.DESSERTID_COFFEE);
			} else if (dessertInfo.getId() == DessertInfo.DESSERTID_CUP_FULL) {
				dessertInfo = GameSetting.findDessertMaterialInfo(DessertInfo.DESSERTID_CUP);
			}

			dessert.setDessertInfo(dessertInfo);
			dessert.setVisible(true);
		}
	}

	// ///////////////////////////////////////////////////////
	// getter & setter
	// ///////////////////////////////////////////////////////
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setThumbIndex(int index) {
		this.thumbIndex = index;
	}

	public int getThumbIndex() {
		return thumbIndex;
	}

	// ///////////////////////////////////////////////////////
	// 动画类Listener
	// ///////////////////////////////////////////////////////

	private class MoveToYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		/**
		 * Refills the desserts while the tray is moved away, then starts the slide back.
		 */
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			changeDessert(dessertParts);

			moveTrayBack();
		}
	}

	private class MoveBackYListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Cleared before the callback, so the listener can call changeTray again right away.
			isMoving = false;

			if (ironTrayChangeListener != null) {
				ironTrayChangeListener.changeIronEnd();
			}
		}
	}
}
