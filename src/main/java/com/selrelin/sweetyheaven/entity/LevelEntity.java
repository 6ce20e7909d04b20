/*
 * Lays out a fixed row of five level sprites, shows a window of five consecutive levels from a map
 * on them, and remembers which one the player touched. The scene registers their touch areas,
 * forwards touches to onAreaTouched, and then uses getCurrentLevel and refreshZindex on the chosen
 * sprite.
 */
package com.selrelin.sweetyheaven.entity;

import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.sprite.LevelSprite;
import com.selrelin.sweetyheaven.tools.DeviceUtils;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class LevelEntity extends Entity {
	private final LevelSprite[] levels;
	private static final int LEVEL_COUNT = 5;
	private final float width;
	private final float height;
	private LevelSprite currentLevel;

	/**
	 * Sprites go left to right, each starting where the previous one ends plus sx (zero here), all
	 * 8 dp down. Width ends at the fifth sprite's right edge, and height is only the first
	 * sprite's height, without the padding.
	 */
	public LevelEntity(SelrelinNinePatchEntity bg) {
		float sx = DeviceUtils.dip2Px(0);
		float x = 0;
		float paddingBottom = DeviceUtils.dip2Px(8);
		float y = paddingBottom;
		levels = new LevelSprite[LEVEL_COUNT];
		LevelSprite level;
		for (int i = 0; i < LEVEL_COUNT; i++) {
			level = new LevelSprite();
			levels[i] = level;
			level.setPosition(x, y);
			x += level.getWidth() + sx;
			attachChild(levels[i]);
		}
		width = levels[LEVEL_COUNT - 1].getX()
				+ levels[LEVEL_COUNT - 1].getWidth();
		height = levels[0].getHeight();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void registerTouchArea(Scene scene) {
		for (int i = 0; i < LEVEL_COUNT; i++) {
			scene.registerTouchArea(levels[i]);
		}
	}

	/**
	 * Maps levelInfos[beginLevel] through levelInfos[beginLevel + 4] onto sprites 0 to 4, so
	 * beginLevel 10 shows levels 10 to 14. beginLevel + 5 must not exceed the array length. One
	 * unlock flag, read once from billing, goes to all five sprites.
	 */
	public void settingLevelInfo(MapInfo mapInfo, int beginLevel) {
		BaseLevelInfo[] levelInfos = mapInfo.getLevelInfos();
		BaseLevelInfo levelInfo;
		LevelSprite levelSprite;
		int index = 0;
		boolean isunlock = (SelrelinGdx.billing.isUnlock());
		if (SelrelinGdx.system.isDebuggable()) {
		}
		for (int i = beginLevel; i < beginLevel + LEVEL_COUNT; i++) {
			levelInfo = levelInfos[i];
			levelSprite = levels[index];
			levelSprite.settingLevelInfo(levelInfo, isunlock);
			index++;
		}
	}

	/**
	 * Only a hit on one of the five sprites changes currentLevel, which stays null until the first
	 * hit.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		boolean isTouch = false;
		for (int i = 0; i < LEVEL_COUNT; i++) {
			if (pTouchArea == levels[i]) {
				currentLevel = levels[i];
				isTouch = true;
				break;
			}
		}
		return isTouch;
	}

	public LevelSprite getCurrentLevel() {
		return currentLevel;
	}

	public void recycle() {
		clearModifier();
	}

	public void clearModifier() {
		for (int i = 0; i < LEVEL_COUNT; i++) {
			levels[i].clearEntityModifiers();
			levels[i].setScale(1.0f);
		}
	}
	
	/**
	 * Raises the matching sprite to z-index 1 and the rest to 0; sortChildren then reorders the
	 * children so that sprite draws above its neighbours.
	 */
	public void refreshZindex(LevelSprite level){
		for (int i = 0; i < LEVEL_COUNT; i++) {
			if (levels[i] == level) {
				levels[i].setZIndex(1);
				SelrelinGdx.log.d("log","set level zindex 1" );
			} else {
				levels[i].setZIndex(0);
			}
		}
		sortChildren();
	}
}
