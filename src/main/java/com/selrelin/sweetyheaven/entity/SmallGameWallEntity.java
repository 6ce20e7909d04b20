/*
 * Lays out a wall of identical tiles, wallColCount wide and wallRowCount high, all showing tile
 * wallThumbIndex of the small game background region. It then stacks the given rectangles in a
 * column beneath the wall, starting at x 0.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

public class SmallGameWallEntity extends Entity {
	private final float wallHeight;

	public SmallGameWallEntity(final int wallColCount,
			final int wallRowCount, final Rectangle[] rects,
			final int wallThumbIndex) {
		// Multiplies the region's height by the row count; the rectangles below begin at this y.
		wallHeight = GameTexturePool.smallGameBg.getHeight() * wallRowCount;
		// draw wall
		float x = 0;
		float y = 0;

		for (int i = 0; i < wallRowCount; i++) {
			x = 0;
			for (int j = 0; j < wallColCount; j++) {
				MoaibotTiledSprite wallSprite = new MoaibotTiledSprite(
						GameTexturePool.smallGameBg.clone());
				this.attachChild(wallSprite);
				wallSprite.setCurrentTileIndex(wallThumbIndex);

				y = wallSprite.getHeight() * i;
				wallSprite.setPosition(x, y);
				x += wallSprite.getWidth();
			}
		}

		// stack the rects below the wall
		x = 0;
		y = wallHeight;

		// Each rectangle starts where the previous one ended, so the column's length is the sum of
		// their heights.
		for (int i = 0; i < rects.length; i++) {
			this.attachChild(rects[i]);
			rects[i].setPosition(x, y);
			y += rects[i].getHeight();
		}
	}

	public float getWallHeight() {
		return this.wallHeight;
	}

}
