/*
 * Pairs a map's animated picture with a labelled button placed beneath it. A touch on either area
 * counts as touching this map, and startAnim and stopAnim switch between a looping highlighted
 * state and an idle one.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.sweetyheaven.setting.GameSetting;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.sprite.button.BaseButton;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotAnimatedSprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MapIconEntity extends Entity {
	private final MoaibotAnimatedSprite mapAnim;
	/**
	 * One cycle shows tiles 0, 1, 2, 1, 0 for 50, 100, 300, 100 and 400 ms, which is 950 ms per
	 * loop.
	 */
	private final long[] frameDurations = { 50, 100, 300, 100, 400 };
	private final int[] frames = { 0, 1, 2, 1, 0 };
	private final BaseButton mapBtn;
	private final float width;
	private final float height;
	private final MapInfo mapInfo;
	private final int mapId;

	public MapIconEntity(TiledTextureRegion mapBtnTexture, Font font,
			String text, int mapId) {
		this.mapId = mapId;
		mapInfo = GameSetting.mapInfos[mapId];
		mapAnim = new MoaibotAnimatedSprite(mapBtnTexture);
		attachChild(mapAnim);

		mapBtn = new BaseButton(GameTexturePool.mapBtnBg.clone(),
				font, text, 1.0f);
		mapBtn.setTextColor(1.0f, 1.0f, 1.0f);
		float padding = DeviceUtils.dip2Px(10);
		// Centres the button under the picture: a 100-pixel picture and an 80-pixel button give x
		// = 10. The button's top overlaps the picture's bottom by 10 dp.
		float btnX = (mapAnim.getWidth() - mapBtn.getWidth()) / 2;
		float btnY = mapAnim.getHeight() - padding;
		mapBtn.setPosition(btnX, btnY);
		attachChild(mapBtn);
		width = Math.max(mapAnim.getWidth(), mapBtn.getWidth());
		// Height runs from the picture's top to the button's bottom, overlap included.
		height = mapBtn.getY() + mapBtn.getHeight() - mapAnim.getY();
	}
	
	public int getMapId(){
		return mapId;
	}
	
	public boolean isFirstMap(){
		return mapInfo.isFirstMap();
	}
	
	public boolean isLastMap(){
		return mapInfo.isLastMap();
	}
	

	/**
	 * The running check makes repeated calls do nothing, so a running loop is neither restarted
	 * nor recoloured. A loop count of -1 keeps the animation repeating.
	 */
	public void startAnim() {
		if (!mapAnim.isAnimationRunning()) {
			mapAnim.animate(frameDurations, frames, -1);
			float red = 229/ 255.0f;
			float green = 56 / 255.0f;
			float blue = 3 / 255.0f;
			mapBtn.setTextColor(red, green, blue);
			mapBtn.click();
		}
	}

	/**
	 * Returns the icon to idle: tile 0, button unclicked and white text.
	 */
	public void stopAnim() {
		mapAnim.stopAnimation();
		mapAnim.setCurrentTileIndex(0);
		mapBtn.unClick();
		mapBtn.setTextColor(1.0f, 1.0f, 1.0f);
	}

	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(mapAnim);
		scene.registerTouchArea(mapBtn);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Either of this icon's two areas clicks the button and returns true; any other area unclicks
	 * the button and returns false. The action value is not used here.
	 */
	public boolean onAreaTouched(int action, final Scene.ITouchArea pTouchArea) {
		boolean isTouch = true;
		if (pTouchArea == mapAnim) {
			mapBtn.click();
		} else if (pTouchArea == mapBtn) {
			mapBtn.click();
		}  else {
			mapBtn.unClick();
			isTouch = false;
		}
		
		return isTouch;
	}

}
