/*
 * Builds a nine-patch panel from a region that holds a 3 by 3 grid of tiles. The constructor
 * checks the grid shape, then fills a colCount by rowCount grid of tiled sprites. It picks the
 * corner, edge or centre tile for each cell by the cell's position. It also records the panel's
 * size and half-size for the centring helpers below.
 */
package com.selrelin.sweetyheaven.entity;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SelrelinNinePatchEntity extends Entity {

	private static final int TILE_COL_COUNT = 3;
	private static final int TILE_ROW_COUNT = 3;

	/**
	 * Sprites are stored in row-major order at index row * colCount + col.
	 */
	private final MoaibotTiledSprite[] mSprites;

	private final float mWidth;
	private final float mHeight;
	private final float mHalfWidth;
	private final float mHalfHeight;

	public SelrelinNinePatchEntity(TiledTextureRegion textureRegion,
			final int colCount, final int rowCount) {
		// Integer division, so a region whose width is not a whole number of tiles is judged by
		// the truncated count.
		final int textureColCount = textureRegion.getWidth()
				/ textureRegion.getTileWidth();
		if (textureColCount != TILE_COL_COUNT) {
			throw new IllegalArgumentException("Texture Region column("
					+ textureColCount + ") must be " + TILE_COL_COUNT);
		}

		final int textureRowCount = textureRegion.getHeight()
				/ textureRegion.getTileHeight();
		if (textureRowCount != TILE_ROW_COUNT) {
			throw new IllegalArgumentException("Texture Region row("
					+ textureRowCount + ") must be " + TILE_ROW_COUNT);
		}

		// Size is tile size times cell count; for example, 32-pixel tiles with colCount 19 give a
		// width of 608.
		this.mWidth = textureRegion.getTileWidth() * colCount;
		this.mHeight = textureRegion.getTileHeight() * rowCount;
		this.mHalfWidth = this.mWidth * 0.5f;
		this.mHalfHeight = this.mHeight * 0.5f;

		this.mSprites = new MoaibotTiledSprite[colCount * rowCount];

		for (int row = 0; row < rowCount; row++) {
			final float fY = row * textureRegion.getTileHeight();

			for (int col = 0; col < colCount; col++) {
				final float fX = col * textureRegion.getTileWidth();

				final int index = row * colCount + col;
				// Each cell gets its own clone of the region, because the tile index set below
				// goes through the sprite's region; a shared region would give every cell the same
				// tile.
				this.mSprites[index] = new MoaibotTiledSprite(fX, fY,
						textureRegion.clone());
				this.attachChild(this.mSprites[index]);

				// Tiles are numbered row-major from 0 to 8: top row 0, 1, 2, middle row 3, 4, 5,
				// bottom row 6, 7, 8. With colCount 4 the top row gets 0, 1, 1, 2. A single column
				// or row falls to the first matching branch, so colCount 1 uses only the
				// left-column tiles.
				if (row == 0) {
					if (col == 0) {
						this.mSprites[index].setCurrentTileIndex(0);
					} else if (col == colCount - 1) {
						this.mSprites[index].setCurrentTileIndex(2);
					} else {
						this.mSprites[index].setCurrentTileIndex(1);
					}
				} else if (row == rowCount - 1) {
					if (col == 0) {
						this.mSprites[index].setCurrentTileIndex(6);
					} else if (col == colCount - 1) {
						this.mSprites[index].setCurrentTileIndex(8);
					} else {
						this.mSprites[index].setCurrentTileIndex(7);
					}
				} else {
					if (col == 0) {
						this.mSprites[index].setCurrentTileIndex(3);
					} else if (col == colCount - 1) {
						this.mSprites[index].setCurrentTileIndex(5);
					} else {
						this.mSprites[index].setCurrentTileIndex(4);
					}
				}
			}
		}
	}

	public void setCenterPosition(final float centerX, final float centerY) {
		// Turns a centre point into the top-left position using the half sizes fixed at
		// construction.
		this.setPosition(centerX - this.mHalfWidth, centerY - this.mHalfHeight);
	}

	/**
	 * Get the entity's center x coordinate.
	 */
	public float getCenterX() {
		return this.mX + this.mHalfWidth;
	}

	/**
	 * Get the entity's center y coordinate.
	 */
	public float getCenterY() {
		return this.mY + this.mHalfHeight;
	}

	public float getHalfWidth() {
		return mHalfWidth;
	}

	public float getHalfHeight() {
		return mHalfHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

}
