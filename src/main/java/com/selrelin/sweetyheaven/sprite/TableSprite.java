package com.selrelin.sweetyheaven.sprite;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.opengl.texture.region.MoaibotTextureRegion;

/**
 * The table shown in the theme scene. thumbIndex (0..3) is the table the player picked, saved as
 * the game prop "table_index".
 */
public class TableSprite extends MoaibotSprite {

	private int thumbIndex;

	public TableSprite(MoaibotTextureRegion pTextureRegion) {
		super(pTextureRegion);
	}

	public void setThumbIndex(int index) {
		this.thumbIndex = index;
	}

	public int getThumbIndex() {
		return thumbIndex;
	}
}
