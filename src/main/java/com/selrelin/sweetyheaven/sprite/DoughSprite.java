/*
 * Two-frame dough sprite that doubles its scale on extra-large screens.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

public class DoughSprite extends MoaibotTiledSprite{
	
	public static final int DOUGH_INDEX1=0;
	public static final int DOUGH_INDEX2=1;
	
	public DoughSprite() {
		super(GameTexturePool.dough.clone());
		if(DeviceUtils.isXLarge()){
			this.setScale(2.0f);
		}
		
	}
	
	public void move(){
		// Tile 0 becomes 1 and tile 1 becomes 0; any other index goes to 0.
		this.setCurrentTileIndex(getCurrentTileIndex()==DOUGH_INDEX1?DOUGH_INDEX2:DOUGH_INDEX1);
	}

}
