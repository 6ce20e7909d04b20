/*
 * Small part sprite whose tile frame and id both come from the DessertInfo set on it.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

/**
 * 小零件
 */
public class DessertPart extends MoaibotTiledSprite{
	
	private DessertInfo dessertInfo;
	
	public DessertPart(){
		super(GameTexturePool.dessert.clone());
	}
	
	
	/**
	 * Reads through dessertInfo, so setDessertInfo must be called before this.
	 */
	public int getId(){
		return dessertInfo.getId();
	}
	
	public void setDessertInfo(DessertInfo dessertInfo){
		this.dessertInfo=dessertInfo;
		this.setCurrentTileIndex(dessertInfo.getThumbIndex());
	}

}
