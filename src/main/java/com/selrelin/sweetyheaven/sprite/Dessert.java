/*
 * Tile sprite for one dessert slot. It keeps a fixed index given at construction and shows the
 * frame chosen by the thumb index of whichever DessertInfo is set on it.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

public class Dessert extends MoaibotTiledSprite{
	
	private DessertInfo dessertInfo;
	private final int dessertIndex;
	
	public Dessert(int dessertIndex) {
		super(GameTexturePool.dessert.clone());
		
		this.dessertIndex=dessertIndex;
	}
	
	public void setDessertInfo(DessertInfo dessertInfo){
		this.dessertInfo=dessertInfo;
		// dessertInfo must be non-null here, because its thumb index picks the tile.
		this.setCurrentTileIndex(dessertInfo.getThumbIndex());
	}
	
	public DessertInfo getDessertInfo(){
		return dessertInfo;
	}
	
	public int getDessertIndex(){
		return dessertIndex;
	}
	

}
