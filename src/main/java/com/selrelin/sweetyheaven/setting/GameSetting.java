package com.selrelin.sweetyheaven.setting;

import com.selrelin.sweetyheaven.consts.SweetyConsts;
import com.selrelin.sweetyheaven.setting.info.BaseLevelInfo;
import com.selrelin.sweetyheaven.setting.info.ChallengeLevelInfo;
import com.selrelin.sweetyheaven.setting.info.DessertInfo;
import com.selrelin.sweetyheaven.setting.info.MapInfo;
import com.selrelin.sweetyheaven.setting.info.ProductInfo;
import com.selrelin.sweetyheaven.setting.info.WallProductInfo;
import com.selrelin.sweetyheaven.texture.GameTexturePool;

import java.util.HashMap;
import java.util.Locale;

/**
 * The game's fixed data: the 36 dessert materials, the 50 levels on 5 maps of 10 (map i has id i
 * and holds levels i*10+1 to i*10+10), the challenge level and the 12 theme products.
 */
public class GameSetting {
	private static final int MAP_COUNT = 5;
	private static final int LEVEL_COUNT_IN_MAP = 10;
	private static final int DESSERT_COUNT = 36;
	private static final int PRODUCT_COUNT_IN_TYPE = 4;

	// Every part of a dish pays the same, so a dish pays 10 per part (coffee 10, a plate with
	// three toppings 40).
	private static final int DESSERT_PRICE = 10;

	// The levels without desserts take the small games in turn: dough, wash, cotton candy. Each has
	// its own time (seconds) and target.
	private static final int[] SMALL_GAME_TYPES = { SweetyConsts.SCENE_TYPE_SMALLGAME_DOUGH,
			SweetyConsts.SCENE_TYPE_SMALLGAME_WASH, SweetyConsts.SCENE_TYPE_SMALLGAME_COTTONCANDY };
	private static final int[] SMALL_GAME_TIMES = { 30, 30, 30 };
	private static final int[] SMALL_GAME_TARGETS = { 60, 5, 3 };

	private static final DessertInfo[] dessertMaterialInfos = new DessertInfo[DESSERT_COUNT];
	private static final HashMap<String, ProductInfo> productInfos = new HashMap<String, ProductInfo>();

	public static final MapInfo[] mapInfos = new MapInfo[MAP_COUNT];
	public static final BaseLevelInfo challengeLevelInfo;

	static {
		for (int id = 0; id < DESSERT_COUNT; id++) {
			dessertMaterialInfos[id] = new DessertInfo(id, id, DESSERT_PRICE);
		}

		int smallGameCount = 0;
		for (int mapIndex = 0; mapIndex < MAP_COUNT; mapIndex++) {
			BaseLevelInfo[] levelInfos = new BaseLevelInfo[LEVEL_COUNT_IN_MAP];
			for (int i = 0; i < LEVEL_COUNT_IN_MAP; i++) {
				int id = mapIndex * LEVEL_COUNT_IN_MAP + i + 1;
				int[] dessertIds = LevelDessertInfo.LEVEL[id - 1];

				// A shop level: time, target, customers, dishes per order and patience (seconds
				// per heart) grow harder map by map.
				int sceneType = SweetyConsts.SCENE_TYPE_MAINGAME;
				int gameTime = 90 + 10 * mapIndex;
				int targetMoney = 100 + 10 * (id - 1);
				int trayCount = Math.min(2 + mapIndex, 4);
				int dessertInTrayCount = mapIndex == 0 ? 1 : 2;
				float favorabilityTime = 10 - mapIndex;
				DessertInfo[] dessertInfos = null;
				boolean haveToaster = false;

				if (dessertIds == null) {
					int game = smallGameCount++ % SMALL_GAME_TYPES.length;
					sceneType = SMALL_GAME_TYPES[game];
					gameTime = SMALL_GAME_TIMES[game];
					targetMoney = SMALL_GAME_TARGETS[game];
				} else {
					dessertInfos = new DessertInfo[dessertIds.length];
					for (int j = 0; j < dessertIds.length; j++) {
						dessertInfos[j] = findDessertMaterialInfo(dessertIds[j]);
						haveToaster |= dessertIds[j] == DessertInfo.DESSERTID_TOAST;
					}
				}

				// The tutorial: one customer ordering the one fixed dish (plate, donut, ice cream),
				// twice, so its script runs once through the wrong tray and the Change button to
				// the second order.
				if (id == 1) {
					sceneType = SweetyConsts.SCENE_TYPE_MAINGAME_HELP;
					targetMoney = 2 * 3 * DESSERT_PRICE;
					trayCount = 1;
				}

				// trayTime is never read; -1 as in ChallengeLevelInfo.
				BaseLevelInfo levelInfo = new BaseLevelInfo(id, mapIndex, gameTime, targetMoney, -1f,
						trayCount, dessertInTrayCount, String.format("level%02d", id), dessertInfos,
						favorabilityTime, sceneType, haveToaster);
				levelInfo.setPointKeyClear(LevelPointKeys.KEYS_CLEAR[id - 1]);
				levelInfo.setPointKeyExpert(LevelPointKeys.KEYS_EXPERT[id - 1]);
				levelInfo.setPointKeyPerfect(LevelPointKeys.KEYS_PERFECT[id - 1]);
				levelInfos[i] = levelInfo;
			}
			mapInfos[mapIndex] = new MapInfo(mapIndex, levelInfos);
		}

		int[] challengeIds = LevelDessertInfo.CHALLENGE_LEVEL_EASY;
		DessertInfo[] challengeDessertInfos = new DessertInfo[challengeIds.length];
		for (int j = 0; j < challengeIds.length; j++) {
			challengeDessertInfos[j] = findDessertMaterialInfo(challengeIds[j]);
		}
		challengeLevelInfo = new ChallengeLevelInfo("challenge", challengeDessertInfos);

		// Codes irontray01..04, table01..04 and wall01..04; thumbnails 0-3, 4-7 and 8-11.
		for (int i = 0; i < PRODUCT_COUNT_IN_TYPE; i++) {
			String number = String.format(Locale.US, "%02d", i + 1);
			addProductInfo(new ProductInfo("irontray" + number, ProductInfo.PRODUCT_TYPE_IRONTRAY,
					GameTexturePool.IRONTRAY_FILENAMES[i], ProductInfo.PRODUCT_THUMBINDEX_IRONTRAY01 + i));
			addProductInfo(new ProductInfo("table" + number, ProductInfo.PRODUCT_TYPE_TABLE,
					GameTexturePool.TABLE_FILENAMES[i], ProductInfo.PRODUCT_THUMBINDEX_TABLE01 + i));
			addProductInfo(new WallProductInfo("wall" + number, i, ProductInfo.PRODUCT_THUMBINDEX_WALL01 + i));
		}
	}

	private static void addProductInfo(ProductInfo productInfo) {
		productInfos.put(productInfo.getProductCode(), productInfo);
	}

	/**
	 * null for an id outside 1..50.
	 */
	public static BaseLevelInfo findLevelInfo(int levelId) {
		int mapIndex = (levelId - 1) / LEVEL_COUNT_IN_MAP;
		if (levelId < 1 || mapIndex >= MAP_COUNT) {
			return null;
		}
		return mapInfos[mapIndex].getLevelInfo(levelId);
	}

	public static void openLevel(int mapIndex, int levelId) {
		mapInfos[mapIndex].openLevel(levelId);
	}

	public static DessertInfo findDessertMaterialInfo(int dessertId) {
		return dessertMaterialInfos[dessertId];
	}

	public static ProductInfo findProductInfo(String productCode) {
		return productInfos.get(productCode);
	}
}
