/*
 * Lays out up to four theme buttons in a 2x2 grid, one per product code. Each button is built from
 * fresh clones of the shared button and thumbnail textures plus the ProductInfo found for its
 * code. Buttons fill left to right, then top to bottom. The group keeps its own width and height
 * for the parent's layout. If more than four codes are given, it only logs a warning: themeButtons
 * stays null and the size stays zero.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;
import com.selrelin.sweetyheaven.sprite.button.ThemeButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ThemeItemGroupEntity extends Entity{
	private static final int COL_COUNT = 2;
	private static final int ROW_COUNT = 2;
	/**
	 * The grid holds four slots, the most codes the constructor accepts.
	 */
	private static final int ITEM_OVER_COUNT = COL_COUNT * ROW_COUNT;
	private ThemeButton[] themeButtons;
	
	private float width;
	private float height;
	
	public ThemeItemGroupEntity(String[] productCodes){
		final int itemSize = productCodes.length;
		// Exactly four codes still fits. An empty array gives an empty button array, but the size
		// below is still computed.
		if(itemSize > ITEM_OVER_COUNT){
			SelrelinGdx.log.d("log", "warn! the productCodes over 4 item, have %1$s item", itemSize);
		}else{
			final float marginX = DeviceUtils.dip2Px(10);
			final float marginY = DeviceUtils.dip2Px(5);
			themeButtons = new ThemeButton[itemSize];
			for(int i=0;i<itemSize;i++){
				String productCode = productCodes[i];
				TiledTextureRegion themeBtnBg = GameTexturePool.themeBtn.clone();
				
				TiledTextureRegion themeSrc = GameTexturePool.themeThumb.clone();
				
				ProductInfo productInfo = GameSetting.findProductInfo(productCode);
				ThemeButton itemThumbBtn = new ThemeButton(themeBtnBg,
						themeSrc,productInfo,null,"");
				attachChild(itemThumbBtn);
				themeButtons[i] = itemThumbBtn;
				
				float x,y;
				// Column is i % 2 and row is i / 2, each scaled by the button size plus its
				// margin. Example: i = 1 gives x = button width + marginX, y = 0.
				x = (i % COL_COUNT) * (itemThumbBtn.getWidth() + marginX);
				// Example: i = 3 gives column 1, row 1.
				y = (i / COL_COUNT) * (itemThumbBtn.getHeight() + marginY);
				itemThumbBtn.setPosition(x, y);
			}
			// The size comes from the texture tile size times two plus one gap, whatever the item
			// count. A group with fewer than four buttons still reports the full 2x2 footprint.
			this.width =  GameTexturePool.themeBtn.getTileWidth() * COL_COUNT + marginX;
			this.height = GameTexturePool.themeBtn.getTileHeight() * ROW_COUNT + marginY;
		}
	}
	public float getWidth() {
		return width;
	}
	public float getHeight() {
		return height;
	}
	
	public void settingThemeButtons(){
		final int themeBtnSize = themeButtons.length;
		for(int i=0;i<themeBtnSize;i++){
			themeButtons[i].settingThemeInfo();
		}
	}
	
	/**
	 * Matches by reference and returns the first identical button, or null when the area belongs
	 * to no button of this group.
	 */
	public ThemeButton findTouchBtn(Scene.ITouchArea pTouchArea){
		final int themeBtnSize = themeButtons.length;
		for(int i=0;i<themeBtnSize;i++){
			if(themeButtons[i] == pTouchArea){
				return themeButtons[i];
			}
		}
		return null;
	}
	
	public void registerTouchArea(Scene scene){
		final int themeBtnSize = themeButtons.length;
		for(int i=0;i<themeBtnSize;i++){
			scene.registerTouchArea(themeButtons[i]);
		}
	}
}
