/*
 * Draws the volume bar texture and keeps the value of one volume unit. The bar holds 15 tile
 * slots, and setting derives the unit from a maximum blow volume.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotSprite;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;

/**
 * 
 * 音量表示
 */
public class VolumeBar extends MoaibotSprite {
	private static final int VOLUME_COUNT = 15;
	private static final int UNIT_COLOR1 = 0;
	private static final int UNIT_COLOR2 = 1;
	private final MoaibotTiledSprite volumeUnitSprite[] = new MoaibotTiledSprite[VOLUME_COUNT];
	
	private float volumeUnit;//音量單元一格的值
	
	public VolumeBar() {
		super(GameTexturePool.volumebar.clone());
		
		float margin = DeviceUtils.dip2Px(6);
		float centerY = DeviceUtils.dip2Px(6);
	}
	
	/**
	 * 設定最大的值
	 */
	public void setting(float blowVolume){
		// One unit is a ninth of the maximum, so a maximum of 90 gives units of 10.
		volumeUnit = blowVolume/9.0F;
	}
	
	public void show(float currentVolumn){
	}
}
