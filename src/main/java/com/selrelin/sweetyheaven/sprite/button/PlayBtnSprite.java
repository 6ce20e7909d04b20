/*
 * Play button that holds an enabled flag and a level id and keeps its look in step with them.
 * enable stores the id and shows tile 1 with the enabled text colour. disable resets the id to -1
 * and shows tile 0 with the disabled text colour. The label is centred on the sprite once, in the
 * constructor.
 */
package com.selrelin.sweetyheaven.sprite.button;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PlayBtnSprite extends MoaibotTiledSprite {

	private static final float ENABLE_COLOR_RED = 0.8980392f;

	private static final float ENABLE_COLOR_GREEN = 0.21960784f;

	private static final float ENABLE_COLOR_BLUE = 0.011764706f;

	private static final float DISABLE_COLOR_RED = 1f;

	private static final float DISABLE_COLOR_GREEN = 1f;

	private static final float DISABLE_COLOR_BLUE = 1f;
	private static final int BTN_CLICK = 1;

	private static final int BTN_UNCLICK = 0;

	private final Text playText;

	/**
	 * Until enable or disable is first called, the flag is false and the id is -1, but neither the
	 * tile nor the text colour has been set yet.
	 */
	private boolean isEnable = false;

	/**
	 * A value of -1 marks no level, and getLevelId returns it whenever the button has been
	 * disabled.
	 */
	private int levelId = -1;

	public PlayBtnSprite(TiledTextureRegion tiledTextureRegion, Font font,
			String menuText) {
		super(tiledTextureRegion);
		playText = new Text(0, 0, font, menuText);
		final float textX = (getWidth() - playText.getWidth()) / 2;
		final float textY = (getHeight() - playText.getHeight()) / 2;
		playText.setPosition(textX, textY);
		attachChild(playText);
	}

	public void enable(int levelId) {
		isEnable = true;
		this.levelId = levelId;
		setCurrentTileIndex(BTN_CLICK);
		playText.setColor(ENABLE_COLOR_RED, ENABLE_COLOR_GREEN,
				ENABLE_COLOR_BLUE);
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void disable() {
		isEnable = false;
		levelId = -1;
		setCurrentTileIndex(BTN_UNCLICK);
		playText.setColor(DISABLE_COLOR_RED, DISABLE_COLOR_GREEN,
				DISABLE_COLOR_BLUE);
	}

	public int getLevelId() {
		return levelId;
	}
}
