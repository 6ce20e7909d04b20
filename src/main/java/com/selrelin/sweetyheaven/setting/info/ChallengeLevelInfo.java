package com.selrelin.sweetyheaven.setting.info;

public class ChallengeLevelInfo extends BaseLevelInfo {
	public ChallengeLevelInfo(String scoreKey, DessertInfo[] dessertInfo) {
		// id, gameTime and trayTime are -1. mapIndex is 1, targetMoney 9999, four trays of two
		// desserts, favorabilityTime 9, levelType 7, toaster on.
		super(-1, 1, -1, 9999, -1f, 4, 2, scoreKey, dessertInfo, 9, 7, true);
	}
}
