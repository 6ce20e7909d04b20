/*
 * An arrow button with three frames: disabled, enabled and pressed. enable and disable set both
 * the frame and the isEnable flag. Touches show the pressed frame on down or move, and on up
 * restore whichever frame the flag selects.
 */
package com.selrelin.sweetyheaven.sprite;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MapArrow extends MoaibotTiledSprite {

	private static final int INDEX_DISABLE = 0;
	private static final int INDEX_ENABLE = 1;
	private static final int INDEX_CLICK = 2;

	private boolean isEnable;

	public MapArrow(TiledTextureRegion pTiledTextureRegion) {
		super(pTiledTextureRegion);
	}

	public boolean isEnable() {
		return isEnable;
	}

	/**
	 * Shows the pressed frame without changing isEnable, so the next touch-up, enable or disable
	 * restores the proper frame.
	 */
	public void click() {
		setCurrentTileIndex(INDEX_CLICK);
	}

	public void enable() {
		setCurrentTileIndex(INDEX_ENABLE);
		isEnable = true;
	}

	public void disable() {
		setCurrentTileIndex(INDEX_DISABLE);
		isEnable = false;

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int action = pSceneTouchEvent.getAction();
		switch (action) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			setCurrentTileIndex(INDEX_CLICK);
			break;
		case TouchEvent.ACTION_UP:
			if (isEnable) {
				setCurrentTileIndex(INDEX_ENABLE);
			} else {
				setCurrentTileIndex(INDEX_DISABLE);
			}
			break;
		}
		// Actions other than down, move and up leave the frame as it was; the touch result is
		// whatever the base class returns.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

}
