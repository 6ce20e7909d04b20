/*
 * Groups the level settings of one map and looks up a level by its own id, not by its position in
 * the array, using a linear scan. openLevel unlocks the level found this way, while isLastLevel
 * compares against the final array element.
 */
package com.selrelin.sweetyheaven.setting.info;

import com.selrelin.gdx.SelrelinGdx;

public class MapInfo {
	public final static int MAP_ID_1 = 0;
	public final static int MAP_ID_2 = 1;
	public final static int MAP_ID_3 = 2;
	public final static int MAP_ID_4 = 3;
	public final static int MAP_ID_5 = 4;

	private final BaseLevelInfo[] levelInfos;
	private final int id;

	public MapInfo(int id, BaseLevelInfo[] levelInfos) {
		this.id = id;
		this.levelInfos = levelInfos;
	}

	public BaseLevelInfo[] getLevelInfos() {
		return levelInfos;
	}

	public int getId() {
		return id;
	}

	public BaseLevelInfo getLevelInfo(int levelInfoId) {
		return findLevelInfo(levelInfoId);
	}

	private BaseLevelInfo findLevelInfo(int levelInfoId) {
		int levelInfoSize = levelInfos.length;
		for (int i = 0; i < levelInfoSize; i++) {
			if (levelInfos[i].getId() == levelInfoId) {
				return levelInfos[i];
			}
		}
		// An unknown id is logged and returns null, so openLevel then throws NullPointerException.
		SelrelinGdx.log.d("log", "not found levelInfo:%1$s", levelInfoId);
		return null;
	}

	public void openLevel(int levelInfoId) {
		BaseLevelInfo levelInfo = findLevelInfo(levelInfoId);
		levelInfo.unlock();
	}

	public boolean isLastLevel(int levelInfoId) {
		// An empty levelInfos array makes this throw ArrayIndexOutOfBoundsException.
		return levelInfos[levelInfos.length - 1].getId() == levelInfoId;
	}

	public boolean isLastMap() {
		return this.id == MAP_ID_5;
	}

	public boolean isFirstMap() {
		return this.id == MAP_ID_1;
	}
}
