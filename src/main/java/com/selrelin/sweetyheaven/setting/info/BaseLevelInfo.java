/*
 * Describes one playable level as settings fixed at construction: timing, money target, tray
 * layout, desserts, scene type and toaster. It also carries three point-key strings that are set
 * after construction. Unlock state is not kept in the object; it lives in the game-property store
 * reached through SelrelinGdx.moaiCitySdk under scoreKey, and isUnlock reads it on each call. The
 * dessertInfo array reference is stored and returned as given.
 */
package com.selrelin.sweetyheaven.setting.info;

import com.selrelin.gdx.SelrelinGdx;

public class BaseLevelInfo {
	/**
	 * The three point keys are not constructor arguments and stay null until their setters are
	 * called.
	 */
	private String pointKeyClear;
	private String pointKeyExpert;
	private String pointKeyPerfect;
	private final int id;
	private final int mapIndex;
	private final int gameTime;
	private final int targetMoney;
	private final float trayTime;
	private final int trayCount;
	private final int dessertInTrayCount;
	private final String scoreKey;
	private final DessertInfo[] dessertInfo;
	private final float favorabilityTime;
	private final int levelType;
	private final boolean haveToaster;

	public BaseLevelInfo(int id, int mapIndex, int gameTime, int targetMoney, float trayTime, int trayCount,
			int dessertInTrayCount, String scoreKey, DessertInfo[] dessertInfo, float favorabilityTime, int levelType,
			boolean haveToaster) {
		this.id = id;
		this.mapIndex = mapIndex;
		this.gameTime = gameTime;
		this.targetMoney = targetMoney;
		this.trayTime = trayTime;
		this.trayCount = trayCount;
		this.dessertInTrayCount = dessertInTrayCount;
		this.scoreKey = scoreKey;
		this.dessertInfo = dessertInfo;
		this.favorabilityTime = favorabilityTime;
		this.levelType = levelType;
		this.haveToaster = haveToaster;
	}

	public int getId() {
		return id;
	}

	public int getMapIndex() {
		return mapIndex;
	}

	public int getSceneType() {
		return levelType;
	}

	public int getGameTime() {
		return gameTime;
	}

	public int getTargetMoney() {
		return targetMoney;
	}

	public float getTrayTime() {
		return trayTime;
	}

	public int getTrayCount() {
		return trayCount;
	}

	public int getDessertInTrayCount() {
		return dessertInTrayCount;
	}

	/**
	 * Writes the string "0" under scoreKey only when isUnlock finds no value, so an existing
	 * stored score is never replaced.
	 */
	public void unlock() {
		if (!isUnlock()) {
			SelrelinGdx.moaiCitySdk.setGameProp(scoreKey, String.valueOf(0));
		}
	}

	/**
	 * A level counts as unlocked when the stored value for scoreKey exists and is non-empty. Null
	 * or "" both mean locked, while any stored text, including "0", means unlocked.
	 */
	public boolean isUnlock() {
		String gameScore = SelrelinGdx.moaiCitySdk.getGamePropValue(scoreKey);

		return (gameScore != null && gameScore.length() != 0);
	}

	public String getScoreKey() {
		return scoreKey;
	}

	public DessertInfo[] getDessertInfo() {
		return dessertInfo;
	}

	public float getFavorabilityTime() {
		return favorabilityTime;
	}

	public boolean haveToaster() {
		return haveToaster;
	}

	public String getPointKeyClear() {
		return pointKeyClear;
	}

	public void setPointKeyClear(String pointKeyClear) {
		this.pointKeyClear = pointKeyClear;
	}

	public String getPointKeyExpert() {
		return pointKeyExpert;
	}

	public void setPointKeyExpert(String pointKeyExpert) {
		this.pointKeyExpert = pointKeyExpert;
	}

	public String getPointKeyPerfect() {
		return pointKeyPerfect;
	}

	public void setPointKeyPerfect(String pointKeyPerfect) {
		this.pointKeyPerfect = pointKeyPerfect;
	}

}
