package com.selrelin.sweetyheaven.setting.info;

import com.selrelin.sweetyheaven.consts.SweetyConsts;

public class ChallengeLevelInfo extends BaseLevelInfo {
	public ChallengeLevelInfo(String scoreKey, DessertInfo[] dessertInfo) {
		// id, gameTime and trayTime are -1. mapIndex is 1, targetMoney 9999, four trays of two
		// desserts, favorabilityTime 9, the challenge scene type, toaster on.
		super(-1, 1, -1, 9999, -1f, 4, 2, scoreKey, dessertInfo, 9, SweetyConsts.SCENE_TYPE_CHALLENGE_GAME, true);
	}
}
