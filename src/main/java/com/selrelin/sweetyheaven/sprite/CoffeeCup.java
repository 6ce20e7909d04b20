/*
 * Coffee cup on the coffee machine: it plays a brewing animation once and then turns into a full
 * cup that can be touched. init() reads how many "coffee_time_01" items the user has, picks a show
 * time of 1.3 s if any or 1.5 s otherwise, and derives the per-frame time. showCoffeeCup()
 * disables touching and starts the animation. The animation listener, or the delay listener,
 * switches to the full-cup tile and sets enable. isTouch() only accepts this cup while it is
 * visible and enabled.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.intf.CollisionIntf;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class CoffeeCup extends MoaibotTiledSprite implements CollisionIntf {
	private static final long[] FRAME_DURATION = { 50, 100, 300, 100, 400 };
	private static final int[] FRAMES = { 0, 1, 2, 1, 0 };
	private final float cupInitCenterX;
	private final float cupInitCenterY;

	private final int[] coffeeCupId;

	private final MoaibotAnimatedSprite coffeeCupAnim;
	private CoffeeAnimListener coffeeAnimListener;
	private long animDuration;
	private DelayModifier delayModifier;
	private boolean enable;

	public CoffeeCup(float machineWidth, float machineHeight) {
		super(GameTexturePool.dessert.clone());
		setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_COFFEE);

		// Centered horizontally in the machine, with the cup's bottom 2 dp above the machine's
		// bottom. Example: machine height 100 and cup height 40 at 1 px per dp give center y 100 -
		// 2 - 20 = 78.
		float coffeeCupCenterX = machineWidth / 2;
		float coffeeCupCenterY = machineHeight - DeviceUtils.dip2Px(2)
				- getHalfHeight();

		setCenterPosition(coffeeCupCenterX, coffeeCupCenterY);

		this.cupInitCenterX = coffeeCupCenterX;
		this.cupInitCenterY = coffeeCupCenterY;

		coffeeCupAnim = new MoaibotAnimatedSprite(
				GameTexturePool.coffeeAnim.clone());
		coffeeCupAnim.setVisible(false);
		attachChild(coffeeCupAnim);

		// Single-element array holding the full-coffee dessert id. The getter returns this same
		// array.
		coffeeCupId = new int[] { DessertInfo.DESSERTID_COFFEE_FULL };
	}

	public void init() {

		int coffeeSellCount = SelrelinGdx.moaiCitySdk
				.getUserItemCount("coffee_time_01");
		boolean isHidenCoffeeCup = (coffeeSellCount != 0);
		SelrelinGdx.log.d("log", "have buy coffeeCup:%1$s", isHidenCoffeeCup);
		// Owning the item shortens the brewing by 0.2 s.
		final float showDuration = isHidenCoffeeCup ? 1.5f - 0.2f : 1.5f;

		SelrelinGdx.log.d("log", "coffee speed is:%1$s", showDuration);
		// The show time is spread evenly over the animation's tiles. Example: 1.5 s over 5 tiles
		// gives 300 ms per frame.
		animDuration = (long) (1000 * showDuration / GameTexturePool.coffeeAnim
				.getTileCount());
		coffeeAnimListener = new CoffeeAnimListener();

		delayModifier = new DelayModifier(showDuration, new DelayListener());
	}

	public int[] getCoffeeCupId() {
		return coffeeCupId;
	}

	public void registerTouchArea(Scene scene) {
	}

	public void showCoffeeCup() {
		// Touching stays off until the brew finishes. Otherwise isTouch() could accept a cup that
		// is still filling.
		enable = false;
		setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_COFFEE);
		setVisible(true);
		coffeeCupAnim.setVisible(true);
		coffeeCupAnim.stopAnimation();
		// Loop count 0 plays the animation once. When it ends, the listener shows the full cup and
		// enables touching. Needs init() first, because init() sets animDuration and the listener.
		coffeeCupAnim
				.animate(animDuration, 0, coffeeAnimListener);
	}

	public float getCoffeeCupWidth() {
		return getWidth();
	}

	@Override
	public boolean isCollisionShape(IShape shape) {
		return this.collidesWith(shape);
	}

	public boolean isTouch(Scene.ITouchArea pTouchArea) {

		if (!isVisible()) {
			return false;
		}

		// A touch counts only if it is this exact cup and the brew has finished.
		if (this == pTouchArea && enable) {
			return true;
		}
		return false;
	}

	private class DelayListener implements IEntityModifier.IEntityModifierListener {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Same end state as the animation listener: full-cup tile, visible, touchable.
			setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_COFFEE_FULL);
			setVisible(true);
			enable = true;
		}

	}

	private class CoffeeAnimListener implements AnimatedSprite.IAnimationListener {

		@Override
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
			setCurrentTileIndex(DessertInfo.DESSERTTHUMB_INDEX_COFFEE_FULL);
			setVisible(true);
			// The brewing overlay is hidden so only the full-cup tile remains.
			coffeeCupAnim.setVisible(false);
			enable = true;
		}
	}
}
