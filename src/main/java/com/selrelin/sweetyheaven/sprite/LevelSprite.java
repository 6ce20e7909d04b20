/*
 * Shows one level entry as a tiled sprite with a stage label centred below it, and records whether
 * the level counts as locked. settingLevelInfo sets the label, picks the tile from a stored
 * per-level value and tints the sprite. Until it runs, state keeps its default of 0, so
 * isLevelLock reports locked and getLevelInfo returns null.
 */
package com.selrelin.sweetyheaven.sprite;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.consts.StringsConsts;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.sprite.MoaibotTiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;

public class LevelSprite extends MoaibotTiledSprite {
	// 锁
	private static final int STATE_LOCK = 0;
	// 显示星星
	private static final int STATE_OPEN = 1;

	private BaseLevelInfo levelInfo;
	/**
	 * 当前显示的图块索引
	 */
	private int evaluateId = 1;
	private final ChangeableText levelText;
	private int state;

	public LevelSprite() {
		super(GameTexturePool.evaluation.clone());
		String tmpStr = "Stage 00";
		levelText = new ChangeableText(0, 0, GameTexturePool.FONT_GAME,
				tmpStr);
		levelText.setColor(0, 0, 0);
		// Centres the label horizontally on the base image. It uses the base height as y so the
		// text sits just under the picture.
		float x = (getWidth() - levelText.getWidth()) / 2;
		DeviceUtils.dip2Px(0);
		float y = super.getHeight();
		levelText.setPosition(x, y);
		this.attachChild(levelText);
		levelText.setColor(0.3882353f, 0.1764706f, 0.0f);
	}

	@Override
	public float getHeight() {
		// Adds the label height and a 10dp gap so that layout code reserves room for the text
		// hanging below the image.
		return super.getHeight() + levelText.getHeight()
				+ DeviceUtils.dip2Px(10);
	}

	/**
	 * 
	 * @param info
	 *            关卡信息
	 * @param isUnlock
	 *            是否已经解锁
	 */
	public void settingLevelInfo(BaseLevelInfo info, boolean isUnlock) {
		levelInfo = info;
		int infoID = levelInfo.getId();
		String tmpStr = String.format(
				StringsConsts.getText("map_stage_text"), infoID);
		levelText.setText(tmpStr);
		// The label's width changes with the id's digit count, so it is centred again at its
		// existing y.
		float x = (getWidth() - levelText.getWidth()) / 2;
		levelText.setPosition(x, levelText.getY());

		String value = SelrelinGdx.moaiCitySdk.getGamePropValue(levelInfo.getScoreKey());
		// Tile 1 is the default and tile 0 is used when the caller says the level is unlocked; a
		// stored value below overrides both.
		evaluateId = 1;
		if (isUnlock) {
			evaluateId = 0;
		}

		// With no stored value the level is locked whatever isUnlock says; only the tint and the
		// tile differ.
		if (value == null || value.length() == 0) {
			state = STATE_LOCK;
			// Ids below 17 are always greyed and forced to tile 0. From 17 up, a level not marked
			// unlocked keeps tile 1 at full colour, and an unlocked one is greyed on tile 0.
			if (levelInfo.getId() < 17) {
				this.setColor(0.6f, 0.6f, 0.6f);
				evaluateId = 0;
			} else if (evaluateId == 1) {
				this.setColor(1.0f, 1.0f, 1.0f);
			} else {
				this.setColor(0.6f, 0.6f, 0.6f);
			}
		} else {
			// The stored string is used directly as the tile index; a non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			evaluateId = Integer.valueOf(value);
			this.setColor(1.0f, 1.0f, 1.0f);
			state = STATE_OPEN;
		}
		this.setCurrentTileIndex(evaluateId);
	}

	public BaseLevelInfo getLevelInfo() {
		return levelInfo;
	}

	/**
	 * 判断关卡是否为锁定状态, 是否开启
	 * 
	 * @return
	 */
	public boolean isLevelLock() {
		return state == STATE_LOCK;
	}

	/**
	 * 画缩略图时, 判断是否显示的锁图片 true: 显示锁图片, false: 不显示锁图片
	 * 
	 * @return
	 */
	public boolean isLockThumb() {
		// Reads the shown tile rather than state, so a locked level drawn with tile 0 (for example
		// an id below 17) returns false here.
		return getCurrentTileIndex() == 1;
	}
}
