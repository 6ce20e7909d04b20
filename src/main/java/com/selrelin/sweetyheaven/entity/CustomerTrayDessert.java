/*
 * Shows a customer's dessert as up to four stacked parts, each drawn 10 dip higher than the one
 * below, plus a money icon whose value is the sum of the parts' scores. changeDessert fills the
 * stack and the cost, and showMoney reveals the icon. A down touch on the icon hides it and flies
 * a tip sprite upward; when that flight ends, notifyFront is called on the tray's notifier.
 * isEmpty is true only once the dessert is hidden and the icon has been collected or recycled.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.sprite.DessertPart;
import com.selrelin.sweetyheaven.sprite.tray.CustomerTray;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class CustomerTrayDessert extends Entity {

	/**
	 * 翻面結束的通知.
	 */
	private final CustomerTray.DessertAnimNotify dessertAnimNofity;

	/** 金錢物件 */
	private final MoneyEntity moneyEntity;

	/** 甜點容器 */
	private final DessertPart[] dessertParts = new DessertPart[4];

	/** 甜點是否可見 */
	private boolean isDessertVisible;

	/** 目前是何種甜點 */
	private int[] dessertCombine;

	public CustomerTrayDessert(
			final CustomerTray.DessertAnimNotify dessertAnimNofity) {

		this.dessertAnimNofity = dessertAnimNofity;

		final DessertPart dessertPart0 = new DessertPart();
		dessertParts[0] = dessertPart0;
		dessertPart0.setVisible(false);
		attachChild(dessertPart0);

		final float padding = DeviceUtils.dip2Px(10F);

		final DessertPart dessertPart1 = new DessertPart();
		attachChild(dessertPart1);
		dessertPart1.setPosition(0, -padding);
		dessertPart1.setVisible(false);
		dessertParts[1] = dessertPart1;

		final DessertPart dessertPart2 = new DessertPart();
		attachChild(dessertPart2);
		dessertPart2.setPosition(0, -padding * 2);
		dessertPart2.setVisible(false);
		dessertParts[2] = dessertPart2;

		final DessertPart dessertPart3 = new DessertPart();
		attachChild(dessertPart3);
		dessertPart3.setPosition(0, -padding * 3);
		dessertPart3.setVisible(false);
		dessertParts[3] = dessertPart3;

		moneyEntity = new MoneyEntity();
		attachChild(moneyEntity);
		moneyEntity.setVisible(false);

		// Centres the icon horizontally over the bottom part and lifts it 10 dip; a part width of
		// 100 and an icon width of 40 give x = 30.
		final float x = (dessertParts[0].getWidth() - moneyEntity.getWidth()) / 2F;
		final float y = -DeviceUtils.dip2Px(10F);
		moneyEntity.setPosition(x, y);
	}

	/**
	 * Expects a non-null array of at most four ids, one per stacked part from the bottom up, since
	 * a longer array overruns dessertParts. The cost is reset and then rebuilt from each part's
	 * score, so scores 10 and 25 give 35.
	 */
	public void changeDessert(final int[] dessertCombine) {
		moneyEntity.resetCost();

		this.dessertCombine = dessertCombine;
		SelrelinGdx.log.d("log", "dessertCombine:%1$s",
				dessertCombine == null);

		// Hiding every part first clears any slots that a longer previous combination left
		// visible.
		hideDessert();

		final int length = dessertCombine.length;
		for (int index = 0; index < length; index++) {
			final int dessertId = dessertCombine[index];
			final DessertInfo dessertInfo = GameSetting
					.findDessertMaterialInfo(dessertId);

			dessertParts[index].setDessertInfo(dessertInfo);
			dessertParts[index].setVisible(true);

			final int materialCost = dessertInfo.getScore();
			moneyEntity.addCost(materialCost);
		}

		isDessertVisible = true;
	}

	public void recycle() {
		moneyEntity.recycle();
	}

	public void registerTouchArea(final Scene scene) {
		moneyEntity.registerTouchArea(scene);
	}

	public int[] getDessertParts() {
		return dessertCombine;
	}

	public float getWidth() {
		return dessertParts[0].getWidth();
	}

	/**
	 * Only the parts are hidden; the money icon and its cost stay as they are.
	 */
	public void hideDessert() {
		for (int i = 0; i < dessertParts.length; i++) {
			dessertParts[i].setVisible(false);
		}

		isDessertVisible = false;
	}

	public boolean isEmpty() {
		boolean result = false;

		if (!isDessertVisible && moneyEntity.isEmpty()) {
			result = true;
		}

		return result;
	}

	public boolean isDessertVisible() {
		return isDessertVisible;
	}

	public void showMoney() {
		moneyEntity.show();
	}

	public void hideMoney() {
		moneyEntity.hide();
	}

	public int getDessertCost() {
		return moneyEntity.getCost();
	}

	public boolean isMoneyTouch(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Local coordinates are ignored; only the action and the area that was hit matter.
		return moneyEntity.isTouch(pSceneTouchEvent, pTouchArea);
	}

	public boolean onAreaTouch(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return moneyEntity.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * 金錢物件
	 */
	private class MoneyEntity extends Entity implements Scene.IOnAreaTouchListener {

		private static final float MOVE_MONEYTIP_DURATION = 0.5f;

		private final MoaibotTiledSprite money = new MoaibotTiledSprite(
				GameTexturePool.money.clone());
		private final MoaibotTiledSprite moneyTip;
		private final MoveBackYListener moneyTipListener;
		private final MoveByYModifier moneyTipModifier;

		private int cost;

		public MoneyEntity() {
			// 金錢圖示
			attachChild(money);
			money.setVisible(false);

			// 代入提示
			moneyTip = new MoaibotTiledSprite(
					GameTexturePool.moneyTip.clone());
			attachChild(moneyTip);
			moneyTip.setCenterPosition(money.getCenterX(), money.getCenterY());

			// 往上飛的動畫
			final float move = DeviceUtils.dip2Px(30F);
			moneyTipListener = new MoveBackYListener();
			// One modifier instance is reused every time money is collected, so it must be reset
			// before each registration.
			moneyTipModifier = new MoveByYModifier(MOVE_MONEYTIP_DURATION,
					-move, moneyTipListener);
		}

		public float getWidth() {
			return money.getWidth();
		}

		/**
		 * Empty means the icon sprite itself is hidden, whatever the visibility of this container.
		 */
		public boolean isEmpty() {
			boolean result = false;

			if (!money.isVisible()) {
				result = true;
			}

			return result;
		}

		protected void registerTouchArea(final Scene scene) {
			scene.registerTouchArea(money);
		}

		public void addCost(final int score) {
			cost += score;
		}

		public void resetCost() {
			cost = 0;
		}

		/**
		 * Recycling clears the cost and hides the icon, but leaves the container's own visibility
		 * unchanged.
		 */
		public void recycle() {
			resetCost();

			money.setVisible(false);
		}

		public int getCost() {
			return cost;
		}

		/**
		 * The tip stays hidden until the icon is tapped.
		 */
		public void show() {
			setVisible(true);

			money.setVisible(true);
			moneyTip.setVisible(false);
		}

		public void hide() {
			setVisible(false);
		}

		/**
		 * Unlike onAreaTouched, this only tests the touch: it returns true for a down event on the
		 * visible icon and changes nothing.
		 */
		public boolean isTouch(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea) {

			boolean result = false;

			if (money.isVisible()) {
				final int action = pSceneTouchEvent.getAction();
				if (action == TouchEvent.ACTION_DOWN && pTouchArea == money) {
					result = true;
				}
			}

			return result;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			boolean result = false;

			if (!money.isVisible()) {
				SelrelinGdx.log.d("log",
						"money is not visible:%1$s",
						money.hashCode());
			} else {
				final int action = pSceneTouchEvent.getAction();
				// Only ACTION_DOWN collects the money; move and up events fall through and return
				// false.
				if (action != TouchEvent.ACTION_DOWN) {
					SelrelinGdx.log.d("log", "money is not down");
				} else {

					if (money.isVisible()) {
						money.setVisible(false);

						// Clearing and resetting the modifier lets the tip fly again from the
						// start each time the icon is collected.
						moneyTip.clearEntityModifiers();
						moneyTip.setVisible(true);
						moneyTipModifier.reset();
						moneyTip.registerEntityModifier(moneyTipModifier);

						SelrelinGdx.log.d("log", "money tip");

						result = true;
					}
				}
			}

			return result;
		}

		private class MoveBackYListener implements IEntityModifier.IEntityModifierListener {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				pItem.setVisible(false);
				// Returning the tip to its initial position keeps the next flight from starting 30
				// dip higher.
				pItem.setInitialPosition();

				// The tray is notified only after the tip finishes its flight, not at the moment
				// of the tap.
				dessertAnimNofity.notifyFront();
			}
		}
	}
}
