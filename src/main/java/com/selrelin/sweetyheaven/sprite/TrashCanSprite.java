/*
 * Draws a trash can with a two-tile lid child placed at the can's centre X and 18dp down. The lid
 * starts closed; open shows tile 0 and close shows tile 1.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

/**
 * 使用到的東西:
 * 	垃圾桶
 */
public class TrashCanSprite extends MoaibotSprite {
	private static final int BOX_OPEN = 0;
	private static final int BOX_CLOSE = 1;
	
	private final MoaibotTiledSprite trashCanBox = new MoaibotTiledSprite(GameTexturePool.trashCanBox.clone());
	public TrashCanSprite() {
		super(GameTexturePool.trashCan.clone());
		trashCanBox.setCurrentTileIndex(BOX_CLOSE);
		
		float x = getCenterX();
		float y = DeviceUtils.dip2Px(18);
		trashCanBox.setCenterPosition(x, y);
		attachChild(trashCanBox);		
	}
	
	public void open(){
		trashCanBox.setCurrentTileIndex(BOX_OPEN);
	}
	
	public void close(){
		trashCanBox.setCurrentTileIndex(BOX_CLOSE);
	}
	
}
