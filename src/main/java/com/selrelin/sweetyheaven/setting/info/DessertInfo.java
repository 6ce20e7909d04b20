/*
 * Pairs a dessert item id with a thumbnail index and a score, all final after construction. Two
 * sets of constants number the items: DESSERTID_* for item ids and DESSERTTHUMB_INDEX_* for
 * thumbnail indexes. Both sets are grouped the same way (trays 0-2, single ingredients 3-11, toast
 * 12, shown ingredients 13-35) and have identical values, so each item's thumbnail constant equals
 * its id constant. The constructor does not check that either argument matches a constant or that
 * the two agree.
 */
package com.selrelin.sweetyheaven.setting.info;

public class DessertInfo {
	// 盤子
	public final static int DESSERTID_WHITE_TRAY = 0; // 白盤
	public final static int DESSERTID_BLACK_TRAY = 1; // 碟子
	public final static int DESSERTID_WHITE_TRAY2 = 2; // 白盤

	// 單獨一個的材料
	public final static int DESSERTID_COFFEE = 3; // 空咖啡杯
	public final static int DESSERTID_COFFEE_FULL = 4; // 咖啡
	public final static int DESSERTID_ICECREAM_CUP = 5; // 空杯子
	public final static int DESSERTID_CUP = 6;
	public final static int DESSERTID_CUP_FULL = 7; // 冰淇淋杯
	public final static int DESSERTID_DOUNT = 8; // 甜甜圈
	public final static int DESSERTID_ICECREAM = 9; // 冰淇淋
	public final static int DESSERTID_CAKE = 10; // 蛋糕
	public final static int DESSERTID_BREAD_BOTTOM = 11; // 麵包體

	// 單獨一個的運送物

	public final static int DESSERTID_TOAST = 12; // 土司

	// 實際顯示的材料
	public final static int DESSERTID_PIE_SKIN = 13; // 派皮
	/**
	 * The ids run contiguously from 0 to 35 with no gaps or repeats across all groups.
	 */
	public final static int DESSERTID_MUFFIN = 14;
	public final static int DESSERTID_CUPCAKE = 15;
	public final static int DESSERTID_CAKE_SKIN = 16;
	public final static int DESSERTID_MACARON_UP = 17;
	public final static int DESSERTID_MACARON_BOTTOM = 18;
	public final static int DESSERTID_CHOCOLATE_JAM = 19; // 巧克力醬
	public final static int DESSERTID_STRAWBERRY_JAM = 20; // 草莓醬
	public final static int DESSERTID_MANGO = 21; // 芒果
	public final static int DESSERTID_STRAWBERRY = 22; // 草莓
	public final static int DESSERTID_LEMON = 23; // 檸檬
	public final static int DESSERTID_COFFEE_DUST = 24; // 咖啡粉
	public final static int DESSERTID_MATCHA = 25; // 抹茶
	public final static int DESSERTID_CHEESE = 26; // 起司
	public final static int DESSERTID_HONEY = 27; // 蜂蜜
	public final static int DESSERTID_APPLE = 28; // 蘋果
	public final static int DESSERTID_BANANA = 29; // 香蕉
	public final static int DESSERTID_CREAM = 30; // 奶油
	public final static int DESSERTID_TIRAMISU = 31; // 提拉米蘇
	public final static int DESSERTID_CHESTNUT = 32; // 栗子
	public final static int DESSERTID_FRUIT = 33; // 水果
	public final static int DESSERTID_DOUNT_CHOCOLATE = 34; // 巧克力脆片
	/**
	 * 35 is the highest item id. The thumbnail constants below stop at the same value.
	 */
	public final static int DESSERTID_DOUNT_STRAWBERRY = 35; // 草莓脆片

	// 單獨圖示索引
	public final static int DESSERTTHUMB_INDEX_WHITE_TRAY = 0; // 白盤
	public final static int DESSERTTHUMB_INDEX_BLACK_TRAY = 1; // 碟子
	public final static int DESSERTTHUMB_INDEX_WHITE_TRAY2 = 2; // 白盤

	// 單獨一個的材料
	public final static int DESSERTTHUMB_INDEX_COFFEE = 3; // 空咖啡杯
	public final static int DESSERTTHUMB_INDEX_COFFEE_FULL = 4; // 咖啡
	public final static int DESSERTTHUMB_INDEX_ICECREAM_CUP = 5; // 空杯子
	public final static int DESSERTTHUMB_INDEX_CUP = 6;
	public final static int DESSERTTHUMB_INDEX_CUP_FULL = 7; // 冰淇淋杯
	public final static int DESSERTTHUMB_INDEX_DOUNT = 8; // 甜甜圈
	public final static int DESSERTTHUMB_INDEX_ICECREAM = 9; // 冰淇淋
	public final static int DESSERTTHUMB_INDEX_CAKE = 10; // 蛋糕
	public final static int DESSERTTHUMB_INDEX_BREAD_BOTTOM = 11; // 麵包體

	// 單獨一個的運送物

	public final static int DESSERTTHUMB_INDEX_TOAST = 12; // 土司

	// 實際顯示的材料
	public final static int DESSERTTHUMB_INDEX_PIE_SKIN = 13; // 派皮
	public final static int DESSERTTHUMB_INDEX_MUFFIN = 14;
	public final static int DESSERTTHUMB_INDEX_CUPCAKE = 15;
	public final static int DESSERTTHUMB_INDEX_CAKE_SKIN = 16;
	public final static int DESSERTTHUMB_INDEX_MACARON_UP = 17;
	public final static int DESSERTTHUMB_INDEX_MACARON_BOTTOM = 18;
	public final static int DESSERTTHUMB_INDEX_CHOCOLATE_JAM = 19; // 巧克力醬
	public final static int DESSERTTHUMB_INDEX_STRAWBERRY_JAM = 20; // 草莓醬
	public final static int DESSERTTHUMB_INDEX_MANGO = 21; // 芒果
	public final static int DESSERTTHUMB_INDEX_STRAWBERRY = 22; // 草莓
	public final static int DESSERTTHUMB_INDEX_LEMON = 23; // 檸檬
	public final static int DESSERTTHUMB_INDEX_COFFEE_DUST = 24; // 咖啡粉
	public final static int DESSERTTHUMB_INDEX_MATCHA = 25; // 抹茶
	public final static int DESSERTTHUMB_INDEX_CHEESE = 26; // 起司
	public final static int DESSERTTHUMB_INDEX_HONEY = 27; // 蜂蜜
	public final static int DESSERTTHUMB_INDEX_APPLE = 28; // 蘋果
	public final static int DESSERTTHUMB_INDEX_BANANA = 29; // 香蕉
	public final static int DESSERTTHUMB_INDEX_CREAM = 30; // 奶油
	public final static int DESSERTTHUMB_INDEX_TIRAMISU = 31; // 提拉米蘇
	public final static int DESSERTTHUMB_INDEX_CHESTNUT = 32; // 栗子
	public final static int DESSERTTHUMB_INDEX_FRUIT = 33; // 水果
	public final static int DESSERTTHUMB_INDEX_DOUNT_CHOCOLATE = 34; // 巧克力脆片
	public final static int DESSERTTHUMB_INDEX_DOUNT_STRAWBERRY = 35; // 草莓脆片

	/**
	 * Set only by the constructor and never checked against the DESSERTID_* range of 0-35.
	 */
	private final int id;
	/**
	 * Kept separate from id, so a caller may pass a thumbnail index that differs from the item id
	 * even though every constant pair here matches.
	 */
	private final int thumbIndex;
	/**
	 * Stored as given: this class neither sums nor clamps the score, so zero or negative values
	 * pass through unchanged.
	 */
	private final int score;

	/**
	 * Both ids are plain ints, so passing them in swapped order is not caught here.
	 */
	public DessertInfo(int id, int thumbIndex, int score) {
		this.id = id;
		this.thumbIndex = thumbIndex;
		this.score = score;
	}

	public int getId() {
		return id;
	}

	public int getThumbIndex() {
		return thumbIndex;
	}

	public int getScore() {
		return score;
	}
}
