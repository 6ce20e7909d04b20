/*
 * A customer's order tray that slides off-screen and back with a new order, while a row of hearts
 * counts down the customer's patience. init must run before any movement: it builds the two slide
 * modifiers, lays out the hearts and fills the first order. moveTrayOutside starts the slide out,
 * and when that finishes the tray is refilled, its hearts restarted, and moveTrayBack slides it in
 * again. Hearts run one after another through FavoriteEndListener, and dessert animations report
 * through DessertAnimListener. Whichever of the two finishes the order first sets state and
 * notifies trayEndListener.
 */
package com.selrelin.sweetyheaven.sprite.tray;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.entity.CustomerTrayDessert;
import com.selrelin.sweetyheaven.intf.CustomerTrayNotify;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.sprite.Actor;
import com.selrelin.sweetyheaven.sprite.Favorite;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class CustomerTray extends MoaibotTiledSprite {

	private static final int FAVORABILITY_LENGTH = 3;
	private static final int DESSERT_TOTAL_COUNT = 2; // 最多顯示的數量
	private static final float DESSERT_SCALE_RATE = 0.8f; // 縮放比例
	private static final float MOVEX_DURATION = 0.7f; // 移動秒數
	private static final float FAVORITE_TIME_01 = 1.0f;

	private static final int STATE_READY = 0; // 訂單ready,開始正常進行
	private static final int STATE_FAVORITE_EXHAUST = 1; // 好感度exhaust了
	private static final int STATE_DESSERT_MONEYANIM_END = 2; // 得到的錢滾完了

	public static final int DIRECTION_LEFT = 0;
	public static final int DIRECTION_RIGHT = 1;

	private final float move_distance; // 盤子移動距離

	/**
	 * Set when the slide out starts and cleared only when the slide back ends, so a second
	 * moveTrayOutside during the round trip is ignored.
	 */
	private boolean isMoving;
	private int dessertInTrayCount; // 此order可以出現的dessert 數量
	private BaseLevelInfo baseLevelInfo;
	private final Actor actor; // 盤子上的人
	private ArrayList<int[]> combineList;

	private final MoveToXListener moveToXListener;
	private final MoveBackXListener moveBackXListener;
	private MoveByXModifier moveToXModifier;
	private MoveByXModifier moveBackXModifier;

	private final CustomerTrayNotify trayEndListener;
	private final CustomerTrayDessert[] desserts; // 點的點心顯示
	private Favorite[] favoraties; // 好感度愛心
	private int state; // 狀態
	private int favoriateCount; // 好感度數量

	private final int direction;

	public CustomerTray(final CustomerTrayNotify trayEndListener,
			final int direction) {
		super(GameTexturePool.customerTray.clone());

		this.trayEndListener = trayEndListener;
		this.direction = direction;

		// 一開始狀態設定為ready
		state = STATE_READY;
		float actorX = 0f;

		// Centers the face tile vertically on a point 35dip below the tray's top.
		final float actorY = DeviceUtils.dip2Px(35) - GameTexturePool.face.getTileHeight() / 2;

		if (direction == DIRECTION_RIGHT) {
			// Right-facing trays put the actor at the right edge, e.g. a 200px tray with a 60px
			// face tile gives actorX = 140.
			actorX = getWidth() - GameTexturePool.face.getTileWidth();
		}

		actor = new Actor(actorX, actorY);
		attachChild(actor);

		// The extra 10dip beyond the tray's own width carries it fully past its starting edge
		// before it turns around.
		move_distance = getWidth() + DeviceUtils.dip2Px(10);

		moveToXListener = new MoveToXListener();
		moveBackXListener = new MoveBackXListener();

		desserts = new CustomerTrayDessert[DESSERT_TOTAL_COUNT];

		float dessertX;
		// 第一塊點心
		final float firstDessertOffsetX = DeviceUtils.dip2Px(15);
		desserts[0] = new CustomerTrayDessert(new DessertAnimListener());
		desserts[0].setScale(DESSERT_SCALE_RATE);
		// For left-facing trays the first dessert's scaled right edge ends 15dip past the tray's
		// right edge; right-facing trays instead start it 15dip left of the tray's x.
		dessertX = getX() + getWidth() + firstDessertOffsetX
				- desserts[0].getWidth() * DESSERT_SCALE_RATE;
		final float firstDessertY = DeviceUtils.dip2Px(25);

		if (direction == DIRECTION_RIGHT) {
			dessertX = getX() - firstDessertOffsetX;
		}
		desserts[0].setPosition(dessertX, firstDessertY);
		attachChild(desserts[0]);

		// 第2塊點心
		final float SecondDessertOffsetX = -DeviceUtils.dip2Px(15);
		desserts[1] = new CustomerTrayDessert(new DessertAnimListener());
		desserts[1].setScale(DESSERT_SCALE_RATE);
		dessertX = getX() + getWidth() + SecondDessertOffsetX
				- desserts[1].getWidth() * DESSERT_SCALE_RATE;
		final float secondDessertY = DeviceUtils.dip2Px(48);

		if (direction == DIRECTION_RIGHT) {
			// Subtracting the negative offset places the second dessert 15dip right of the tray's
			// x, so the two desserts stay staggered when mirrored.
			dessertX = getX() - SecondDessertOffsetX;
		}
		desserts[1].setPosition(dessertX, secondDessertY);
		attachChild(desserts[1]);
	}

	public void init(final BaseLevelInfo baseLevelInfo,
			final ArrayList<int[]> combineList) {

		// Left trays slide out toward negative x and back by the same amount, so each round trip
		// ends where it began.
		float distance =-move_distance;
		 float distanceBack = -distance;

		if (direction == DIRECTION_RIGHT) {
			// Right trays mirror the texture and reverse both slides.
			getTextureRegion().setFlippedHorizontal(true);
			distance = move_distance;
			distanceBack = -distance;
		}

		// 如果購物 過了, 拖盤加速
		final boolean haveCustomerSpeed = SelrelinGdx.moaiCitySdk
				.getUserItemCount("customer_speed_01") != 0 ? true
				: false;

		// 客人搬盤子速度
		float duration = MOVEX_DURATION;
		// The speed item shortens each slide from 0.7s to 0.6s.
		if (haveCustomerSpeed) {
			duration -= 0.1f;
		}

		SelrelinGdx.log.d("log", "客人盤子速度:%1$s,%2$s", duration,
				haveCustomerSpeed);
		
		moveToXModifier = new MoveByXModifier(duration,
				distance, moveToXListener);
		
		moveBackXModifier = new MoveByXModifier(duration,
				distanceBack, moveBackXListener);

		this.combineList = combineList;
		this.dessertInTrayCount = baseLevelInfo.getDessertInTrayCount();
		// baseLevelInfo must be stored before favoriteSetting runs, since it reads the level's
		// heart time and id.
		this.baseLevelInfo = baseLevelInfo;

		favoriteSetting();

		//如果是第一關,隱藏人物,使用固定點心
		if (baseLevelInfo.getId() == 1) {
			// Level 1 hides the actor and shows a fixed order instead of a random one.
			actor.setVisible(false);
			createFixedItem();
		} else {
			actor.setVisible(true);
			SelrelinGdx.log.d("log", "changeItem");
			changeItem();
		}
	}

	/*
	 * 設定愛心位置
	 */
	private void favoriteSetting() {

		final float favoriteMarginX = DeviceUtils.dip2Px(15);
		final float favoriteMarginY = DeviceUtils.dip2Px(5);

		float positionX = favoriteMarginX;
		final float positionY = favoriteMarginY;

		if (direction == DIRECTION_LEFT) {
			// Left trays lay hearts out from 15dip inside the right edge going left; right trays
			// go right from 15dip inside the left edge.
			positionX = getWidth() - positionX;
		}

		//購買了額外多次好感度愛心
		final boolean haveMoreFavorite = SelrelinGdx.moaiCitySdk
				.getUserItemCount("favorite_count_01") != 0;

		//有添購,增加+1次好感度
		favoriateCount = FAVORABILITY_LENGTH;
		if (haveMoreFavorite) {
			favoriateCount++;
		}

		//清空重新加入
		if (favoraties != null && favoraties.length != 0) {
			// Hearts from an earlier init are detached first so repeated init calls do not stack
			// old hearts.
			for (int i = 0; i < favoraties.length; i++) {
				detachChild(favoraties[i]);
			}
		}

		favoraties = new Favorite[favoriateCount];

		for (int i = 0; i < favoriateCount; i++) {

			final Favorite favorate = new Favorite(new FavoriteEndListener());
			favoraties[i] = favorate;

			favorate.setPosition(positionX, positionY);

			if (direction == DIRECTION_LEFT) {
				positionX -= favoraties[i].getWidth() ;
				favorate.getTextureRegion().setFlippedHorizontal(false);
			} else {
				positionX += favoraties[i].getWidth() ;
				favorate.getTextureRegion().setFlippedHorizontal(true);
			}
			attachChild(favorate);
		}

		float favoriteTime = baseLevelInfo.getFavorabilityTime();
		SelrelinGdx.log.d("log", "原本好感度時間:%1$s", favoriteTime);

		final boolean haveFavoriteSpeed = SelrelinGdx.moaiCitySdk
				.getUserItemCount("favorite_time_01") != 0 ? true
				: false;

		// 有購買拉長好感度物品,我方好感度時間加成拉長 1單位
		if (haveFavoriteSpeed) {
			favoriteTime += FAVORITE_TIME_01;
		}

		SelrelinGdx.log.d("log", "有買好感度商品,加成完:%1$s", favoriteTime);

		// ---更新好感度數量與時間設定
		// 如果有買,取3者 最大好感度數量3 來計算啟動時間
		boolean haveExtraFavorite = SelrelinGdx.moaiCitySdk
				.getUserItemCount("favorite_count_01") != 0 ? true
				: false;

		int favoriteCount = FAVORABILITY_LENGTH;

		if (haveExtraFavorite) {
			// 啟動時間除上總好感度顆數
			favoriteCount += 1;
			// With the extra heart each one lasts three quarters as long, keeping total patience
			// the same: a 4s level plus the time item gives 5s, so three hearts last 15s and four
			// hearts of 3.75s also last 15s.
			favoriteTime *= (float) FAVORABILITY_LENGTH / favoriteCount;
		}

		SelrelinGdx.log.d("log", "好感度個數:%1$s,時間:%2$s", favoriteCount,
				favoriteTime);

		for (int i = 0; i < favoriteCount; i++) {

			final Favorite favorite = favoraties[i];
			//設定啟動時間
			if (baseLevelInfo.getId() == 1) {
				// On level 1 hearts stay hidden and are not given a time.
				favorite.setVisible(false);
			} else {
				favorite.setVisible(true);
				favorite.init(favoriteTime);
			}
		}
	}

	private Favorite getFreeFavorite() {

		// Returns the first free heart in row order, or null when none is free.
		for (int i = 0; i < favoriateCount; i++) {
			if (favoraties[i].isFree()) {
				return favoraties[i];
			}
		}

		return null;
	}

	private boolean isLastFavorite() {

		// 只剩下一個
		int freeCount = 0;
		for (int i = 0; i < favoriateCount; i++) {
			if (favoraties[i].isFree()) {
				freeCount++;
			}
		}

		// True only when exactly one heart is free, i.e. the heart about to start is the last one.
		return freeCount != 1 ? false : true;
	}

	private void resetAllFavorite() {

		for (int i = 0; i < favoriateCount; i++) {
			favoraties[i].setVisible(true);
			favoraties[i].free();
		}
	}

	public void hideAllFarorite() {

		for (int i = 0; i < favoriateCount; i++) {
			favoraties[i].setVisible(false);
		}
	}

	public void hideActor() {
		actor.setVisible(false);
	}
	//改變盤子
	public void changeTray() {

		moveTrayOutside();
	}
	//更換盤子上的點心
	private void changeItem() {

		// Resets state so a tray that ran out of hearts or finished its money animation can take a
		// new order.
		state = STATE_READY;

		actor.show();

		final int len = desserts.length;

		for (int i = 0; i < len; i++) {
			desserts[i].setVisible(false);
			desserts[i].hideDessert();
			desserts[i].hideMoney();
		}

		// 決定要顯示的點心數量,1~dessertInTrayCount
		SelrelinGdx.log.d("log", "dessert len:%1$s", dessertInTrayCount);

		// 隨機 顯示的點心 cout
		final int dessertLen = (int) (Math.random() * dessertInTrayCount + 1);

		SelrelinGdx.log.d("log", "dessert  random len:%1$s", dessertLen);

		// The count is 1 to dessertInTrayCount: with a count of 2, random [0,1) times 2 plus 1
		// truncates to 1 or 2. It must not exceed the two dessert slots, and combineList must not
		// be empty.
		for (int i = 0; i < dessertLen; i++) {

			final CustomerTrayDessert dessert = desserts[i];

			// Each shown slot draws its combination independently, so both slots may ask for the
			// same one.
			final int[] combineDessert = combineList.get((int) (Math.random()
					* combineList.size()));
			dessert.changeDessert(combineDessert);
			dessert.setVisible(true);
		}
	}

	public void startFavorite() {

		// getFreeFavorite returns null when no heart is free, and start would then throw a
		// NullPointerException; the shown call comes right after resetAllFavorite, which frees
		// every heart.
		final Favorite favorite = getFreeFavorite();

		favorite.start();
	}

	/*
	 * 用於新手教學
	 */
	private void createFixedItem() {

		final int len = desserts.length;

		for (int i = 0; i < len; i++) {
			desserts[i].setVisible(false);
			desserts[i].hideDessert();
		}

		// 決定要顯示的點心數量,1~dessertInTrayCount
		final int dessertLen = (int) (Math.random() * dessertInTrayCount + 1);
		for (int i = 0; i < dessertLen; i++) {
			final CustomerTrayDessert dessert = desserts[i];

			// The tutorial always uses combination 6, so combineList needs at least seven entries;
			// state and money display are left as they are.
			final int[] combineDessert = combineList.get(6);
			dessert.changeDessert(combineDessert);
			dessert.setVisible(true);
		}
	}

	public boolean isEmpty() {
		// True only when every dessert slot reports empty.
		boolean isEmpty = true;
		final int dessertLength = desserts.length;

		for (int i = 0; i < dessertLength; i++) {
			if (!desserts[i].isEmpty()) {
				isEmpty = false;
			}
		}

		return isEmpty;
	}

	public void recycle() {
		resetAllFavorite();
		final int dessertLen = desserts.length;

		for (int i = 0; i < dessertLen; i++) {
			desserts[i].recycle();
		}
	}

	public void registerTouchArea(final Scene scene) {

		for (int i = 0; i < desserts.length; i++) {
			desserts[i].registerTouchArea(scene);
		}
	}

	public CustomerTrayDessert[] getDessert() {
		return desserts;
	}

	public void moveTrayOutside() {

		if (isMoving) {
			return;
		}
		isMoving = true;
		SelrelinGdx.log.d("log", "moveTrayOutside:%1$s", hashCode());

		// Unregistering before reset and re-registering lets the same modifier replay from its
		// start without being registered twice.
		unregisterEntityModifier(moveToXModifier);
		moveToXModifier.reset();
		registerEntityModifier(moveToXModifier);
	}

	public void moveTrayBack() {

		SelrelinGdx.log.d("log", "moveTrayBack:%1$s", hashCode());

		// Has no isMoving guard; in the shown code it is started only from the slide-out listener,
		// while isMoving is still true.
		unregisterEntityModifier(moveBackXModifier);
		moveBackXModifier.reset();
		registerEntityModifier(moveBackXModifier);
	}

	public boolean isFavoriteExhaust() {
		return state == STATE_FAVORITE_EXHAUST;
	}

	public boolean isDessertMoneyAnimEnd() {
		return state == STATE_DESSERT_MONEYANIM_END;
	}

	public static interface FavoriteEndNotify {
		public void notifyFront();
	}

	public class FavoriteEndListener implements FavoriteEndNotify {

		@Override
		public void notifyFront() {

			// Runs when a heart created with this listener calls back, and starts the next free
			// heart, so hearts run strictly one after another.
			final Favorite favorite = getFreeFavorite();

			if (favorite == null) { //如果都沒有,代表愛心用完了
				SelrelinGdx.log.d("log", "favorite is null");
				// If the money animation already ended, the order was served, so running out of
				// hearts changes nothing.
				if(isDessertMoneyAnimEnd()){
					SelrelinGdx.log.d("log", "dessert moneyAnimEnd");
					
				}else{
					// Marking exhaustion before notifying makes DessertAnimListener skip its own
					// notifyEnd, so the listener hears once per order.
					state = STATE_FAVORITE_EXHAUST;
					trayEndListener.notifyEnd(CustomerTray.this);
				}
			} else { //還有剩下的愛心
				if(isLastFavorite()){
					// The actor turns angry as the final heart starts.
					actor.angry();
				}
				favorite.start();
			}
		}
	}

	public static interface DessertAnimNotify {
		public void notifyFront();
	}

	public class DessertAnimListener implements DessertAnimNotify {

		@Override
		public void notifyFront() {

			final int dessertLen = desserts.length;

			// Returns while any slot still shows its dessert, so only the last dessert to finish
			// ends the order.
			for (int i = 0; i < dessertLen; i++) {
				//如果還有顯示的dessert,return
				if(desserts[i].isDessertVisible()){
					return;
				}
			}
			
			// Read before state is overwritten, because afterwards isFavoriteExhaust would always
			// be false.
			final boolean favoriteExhaust = isFavoriteExhaust();
			state = STATE_DESSERT_MONEYANIM_END;
			if (trayEndListener != null) {
				if(!favoriteExhaust)
					trayEndListener.notifyEnd(CustomerTray.this);
			}
		}

	}

	private class MoveToXListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

			
			SelrelinGdx.log.d("log", "盤子移出去了,準備換盤子:%1$s", CustomerTray.this.hashCode());
			
			// 如果是新手教學,特定商品 把desserty打開
			if (baseLevelInfo.getId() == 1) {
				// In the tutorial only the fixed order is restored; hearts are neither reset nor
				// started.
				createFixedItem();
			} else { 
				resetAllFavorite();
				changeItem();
				startFavorite();
			}

			// Shows the tray again before it slides back in with the new order.
			setVisible(true);
			moveTrayBack();
		}

		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

		}
	}

	private class MoveBackXListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

			// From this point moveTrayOutside accepts a new request.
			isMoving = false;
		}

		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

		}

	}
}
