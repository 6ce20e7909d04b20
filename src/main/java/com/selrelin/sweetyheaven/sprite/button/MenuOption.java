/*
 * Menu entry built on BaseButton with a label in the game menu font, in one of two layouts. One
 * layout puts the label near the left and centres it vertically; the other centres it horizontally
 * at a height the caller gives. The first can also flicker a second copy of the button at tile 1.
 * registerTouchArea adds both the sprite and the label to a scene, and the two-argument
 * onAreaTouched recolours the label for either of them.
 */
package com.selrelin.sweetyheaven.sprite.button;

import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.LoopModifier;

public class MenuOption extends BaseButton {
	private static final float UNPRESS_COLOR_RED = 1f;
	private static final float UNPRESS_COLOR_GREEN = 1f;
	private static final float UNPRESS_COLOR_BLUE = 1f;
	private static final float PRESS_COLOR_RED = 0.8980392f;
	private static final float PRESS_COLOR_GREEN = 0.21960784f;
	private static final float PRESS_COLOR_BLUE = 0.011764706f;

	private final Text optionText;

	/**
	 * Every constructor builds this copy, but only the flicker option attaches it, so only then is
	 * it drawn.
	 */
	private final MoaibotTiledSprite challengOption;

	public MenuOption(TiledTextureRegion challengOptionTiledTextureRegion,
			String optionStr) {
		this(challengOptionTiledTextureRegion, optionStr, false);
	}

	public MenuOption(TiledTextureRegion challengOptionTiledTextureRegion,
			String optionStr, boolean isEnableFlicker) {
		// The base and the flicker copy each get their own clone of the region, so the two sprites
		// never share one region object.
		super(challengOptionTiledTextureRegion.clone());
		challengOption = new MoaibotTiledSprite(
				challengOptionTiledTextureRegion.clone());
		if (isEnableFlicker) {
			attachChild(challengOption);
			challengOption.setCurrentTileIndex(1);
			DelayModifier delayModifier = new DelayModifier(.5f);
			// A loop count of -1 repeats the 0.5 s delay without end, and each finished pass flips
			// the copy's visibility, so it is shown and hidden for half a second in turn.
			LoopEntityModifier loopModifier = new LoopEntityModifier(
					delayModifier, -1, new ChallengeDelayShowListener());
			challengOption.registerEntityModifier(loopModifier);
		}

		/*
		 * create option text
		 */
		optionText = new Text(0, 0, GameTexturePool.FONT_GAME_MENU, optionStr);

		final float optionTextMarginX = DeviceUtils.dip2Px(42);
		final float optionTextMarginY = DeviceUtils.dip2Px(2);

		final float optionTextX = optionTextMarginX;
		// For a 60-high button and 20-high text, y = (60 - 20)/2 + 2 = 22, a 2-unit shift below
		// true centre.
		final float optionTextY = (getHeight() - optionText.getHeight()) / 2
				+ optionTextMarginY;

		optionText.setPosition(optionTextX, optionTextY);

		attachChild(optionText);
	}

	public MenuOption(TiledTextureRegion challengOptionTiledTextureRegion,
			String optionStr, float textY) {
		// This constructor never attaches the flicker copy, so this layout never flickers.
		super(challengOptionTiledTextureRegion.clone());
		challengOption = new MoaibotTiledSprite(
				challengOptionTiledTextureRegion.clone());

		/*
		 * create option text
		 */
		optionText = new Text(0, 0, GameTexturePool.FONT_GAME_MENU, optionStr);

		final float optionTextX = (getWidth() - optionText.getWidth()) / 2;

		optionText.setPosition(optionTextX, textY);

		attachChild(optionText);
	}

	private class ChallengeDelayShowListener implements
			LoopEntityModifier.ILoopEntityModifierListener {
		@Override
		public void onLoopStarted(
				LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
		}

		@Override
		public void onLoopFinished(LoopModifier<IEntity> pLoopModifier,
				int pLoop, int pLoopCount) {
			challengOption.setVisible(!challengOption.isVisible());
		}
	}

	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea) {
		boolean isTouch = false;
		// Touches on the sprite or its label are claimed: down and move set the pressed colour,
		// and every other action restores the unpressed one. Any other area returns false and
		// leaves the colour alone.
		if (pTouchArea == this || pTouchArea == optionText) {
			isTouch = true;
			switch (sceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				optionText.setColor(PRESS_COLOR_RED, PRESS_COLOR_GREEN,
						PRESS_COLOR_BLUE);
				break;
			case TouchEvent.ACTION_UP:
			default:
				optionText.setColor(UNPRESS_COLOR_RED, UNPRESS_COLOR_GREEN,
						UNPRESS_COLOR_BLUE);
				break;
			}
		}
		return isTouch;
	}

	/**
	 * Both are registered, so a touch on the label itself reaches the handlers and not only a
	 * touch on the button's own area.
	 */
	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(this);
		scene.registerTouchArea(optionText);
	}
}
