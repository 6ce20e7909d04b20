/*
 * Builds a splash scene centered on the camera. With only the first texture, that sprite is shown
 * at once. With a second texture, the second one is shown first, scaled to fit the camera, and
 * after durationGrb seconds it is hidden and the first sprite is attached in its place. Both
 * sprites are created up front, and in the two-texture case the timer callback is the only place
 * the first sprite is attached.
 */
package com.selrelin.gdx.backends.android;

import com.selrelin.common.utils.LogUtils;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

class SelrelinSplashScene extends Scene {
	private static final String TAG = SelrelinSplashScene.class.getSimpleName();

	public SelrelinSplashScene(final Camera camera,
			final MoaibotTextureRegion moaicity, final float durationMoaicity,
			final MoaibotTextureRegion grbTexture, final float durationGrb) {
		final MoaibotSprite moaicity_src = new MoaibotSprite(moaicity);
		LogUtils.d(TAG, "MoaiCity Size: %1$sx%2$s", moaicity_src.getWidth(),
				moaicity_src.getHeight());

		// Moaicity
		moaicity_src.setCenterPosition(camera.getCenterX(), camera.getCenterY());

		// Without a second texture, the first sprite is attached immediately and no timer is
		// registered.
		if (grbTexture == null) {
			attachChild(moaicity_src);
		} else {

			final MoaibotSprite grb = new MoaibotSprite(grbTexture);
			grb.setCenterPosition(camera.getCenterX(), camera.getCenterY());

			// The scale comes from the texture region size, and the smaller ratio is chosen so the
			// whole image fits inside the camera. For an 800x480 camera and a 400x400 region,
			// scaleX is 2.0 and scaleY is 1.2, so 1.2 is used and the sprite becomes 480x480.
			final float scaleX = camera.getWidth() / grbTexture.getWidth();
			final float scaleY = camera.getHeight() / grbTexture.getHeight();
			LogUtils.d(TAG, "GRB Size: %1$sx%2$s, Scale: %3$s,%4$s",
					grb.getWidth(), grb.getHeight(), scaleX, scaleY);
			if (scaleX > scaleY) {
				grb.setScale(scaleY);
			} else {
				grb.setScale(scaleX);
			}

			attachChild(grb);

			// Fires once after durationGrb seconds of scene updates. Hiding rather than detaching
			// leaves the second sprite attached beneath the newly added first sprite.
			registerUpdateHandler(new TimerHandler(durationGrb,
					new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							grb.setVisible(false);
							attachChild(moaicity_src);
						}
					}));
		}

	}
}
