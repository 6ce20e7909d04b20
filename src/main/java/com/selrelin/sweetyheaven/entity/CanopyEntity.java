/*
 * Lays clones of the canopy tile in one row from the origin so that they span the camera width.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

public class CanopyEntity extends Entity {
	public CanopyEntity(final Camera pCamera) {
		final float cameraWidth = pCamera.getWidth();

		final float spriteCount = cameraWidth
				/ GameTexturePool.canopy.getTileWidth();
		// One extra tile covers the remainder: width 480 and tile width 100 give 5.8, so i runs 0
		// to 5 and six tiles reach 600.
		final float length = spriteCount + 1;

		float nextX = 0;
		float nextY = 0;
		for (int i = 0; i < length; i++) {
			final MoaibotTiledSprite sprite = new MoaibotTiledSprite(
					GameTexturePool.canopy.clone());
			attachChild(sprite);

			sprite.setPosition(nextX, nextY);

			nextX += sprite.getWidth();
		}
	}
}
