/*
 * Toggle sprite whose tile stores an on/off state: tile 0 means on (isEnable true) and tile 1
 * means off. Each release (action up) on the sprite flips the tile.
 */
package com.selrelin.sweetyheaven.sprite.button;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MusicBtnSprite extends MoaibotTiledSprite {
	private static final int BTN_CLICK = 0;

	private static final int BTN_UNCLICK = 1;

	public MusicBtnSprite(TiledTextureRegion tiledTextureRegion) {
		super(tiledTextureRegion);
	}

	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea) {
		boolean isTouch = false;
		final int action = sceneTouchEvent.getAction();
		// Every action on this sprite is consumed, including down and move, which change nothing;
		// touches on other areas return false.
		if (pTouchArea == this) {
			if (action == TouchEvent.ACTION_UP) {
				int currentIndex = getCurrentTileIndex();
				if (currentIndex == BTN_CLICK) {
					setCurrentTileIndex(BTN_UNCLICK);
				} else {
					setCurrentTileIndex(BTN_CLICK);
				}
			}
			isTouch = true;
		}
		return isTouch;
	}

	public boolean isEnable() {
		return getCurrentTileIndex() == BTN_CLICK;
	}
	
	/**
	 * Sets the state from a flag without a touch: true selects tile 0 (on), false selects tile 1.
	 */
	public void init(boolean isClick){
		if(isClick){
			setCurrentTileIndex(BTN_CLICK);
		}else{
			setCurrentTileIndex(BTN_UNCLICK);
		}
	}
}
