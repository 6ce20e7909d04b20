/*
 * Cloud that drifts right across the screen and wraps around. start() registers a move of screen
 * width plus 150 dp at 30 px per second. Whenever the cloud's x passes the screen width,
 * onPositionChanged moves it back to -144 dp and starts the move again.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveByXModifier;
import org.anddev.andengine.entity.sprite.MoaibotSprite;

public class CloudSprite extends MoaibotSprite {

	private static final float INIT_X_DP = -144f;
	private static final float SPEEDRATE = 30f;
	private final float screenWidth;
	private final float initX;

	private final MoveByXModifier moveXModifier;

	public CloudSprite(Camera camera) {
		super(GameTexturePool.cloud.clone());

		screenWidth = camera.getWidth();

		initX = DeviceUtils.dip2Px(INIT_X_DP);
		// Example: with a 480 px wide camera and 1 px per dp, distance is 630 px. Duration is then
		// 630 / 30 = 21 s.
		float distance = screenWidth + DeviceUtils.dip2Px(150f);
		float duration = distance / SPEEDRATE;
		moveXModifier = new MoveByXModifier(duration, distance);
	}

	public void start() {
		clearEntityModifiers();
		moveXModifier.reset();
		registerEntityModifier(moveXModifier);
	}

	@Override
	protected void onPositionChanged() {
		super.onPositionChanged();

		final float cloudX = getX();
		if (cloudX > screenWidth) {
			// Setting the position calls onPositionChanged again. initX is below screenWidth, so
			// that call does not wrap a second time.
			setPosition(initX, getY());
			clearEntityModifiers();
			moveXModifier.reset();
			registerEntityModifier(moveXModifier);
		}
	}
}
