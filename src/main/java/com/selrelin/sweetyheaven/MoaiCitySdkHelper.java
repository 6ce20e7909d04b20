package com.selrelin.sweetyheaven;

import android.content.Context;

import com.selrelin.moaicitysdk.ExtProductVO;
import com.selrelin.moaicitysdk.ExtStoreVO;
import com.selrelin.moaicitysdk.MoaiCitySdkHelperIntf;
import com.selrelin.moaicitysdk.vo.PointEventVO;
import com.selrelin.sweetyheaven.setting.LevelPointKeys;

import java.util.HashMap;

/**
 * Sweety Heaven's MoaiCity data: the item store and the theme store with their prices, the point
 * events of the levels and the achievements' goals. The MoaiCity SDK loads it by its name through
 * getInstance(); the game reads the theme prices through getJoglInstance().
 */
public class MoaiCitySdkHelper implements MoaiCitySdkHelperIntf {

	public static final String[] ALL_STORE_CODES = { "store", "theme" };

	/** Theme products per kind, 01 to 04, priced in game points (01 is the one given at start). */
	private static final String[] THEME_KINDS = { "irontray", "table", "wall" };
	private static final long[] THEME_POINTS = { 0, 300, 600, 1000 };

	private static final String[] ITEM_CODES = { "game_tip", "customer_speed_01", "favorite_time_01",
			"drink_time_01", "coffee_time_01", "irontray_speed_01", "favorite_count_01" };
	private static final long ITEM_POINT = 200;

	/** Points of a level's clear, expert and perfect results, each given once. */
	private static final long POINT_CLEAR = 30;
	private static final long POINT_EXPERT = 20;
	private static final long POINT_PERFECT = 10;

	private static final String[] ACHIEVEMENT_CODES = { "lion_roar", "top_beverages", "top_coffee",
			"top_cottoncandy", "top_cake", "top_dessert", "top_sweetyheaven", "challenge_beginner", "challenge_expert",
			"challenge_perfect", "challenge_magic", "challenge_top" };
	private static final long[] ACHIEVEMENT_GOALS = { 1, 500, 500, 300, 500, 1000, 3000, 1000, 3000, 6000,
			10000, 20000 };

	private static final MoaiCitySdkHelper INSTANCE = new MoaiCitySdkHelper();

	private final HashMap<String, ExtStoreVO> stores = new HashMap<String, ExtStoreVO>();
	private final HashMap<String, ExtProductVO> products = new HashMap<String, ExtProductVO>();
	private final HashMap<String, PointEventVO> pointEvents = new HashMap<String, PointEventVO>();
	private final HashMap<String, Long> achievementGoals = new HashMap<String, Long>();

	private MoaiCitySdkHelper() {
		// One of each product may be held. A sale gives the price back, and one MoaiCity point
		// counts for ten game points.
		ExtStoreVO store = new ExtStoreVO(ALL_STORE_CODES[0]);
		for (String code : ITEM_CODES) {
			addProduct(store, new ExtProductVO(code, ITEM_POINT, ITEM_POINT, ITEM_POINT / 10, 1));
		}
		ExtStoreVO theme = new ExtStoreVO(ALL_STORE_CODES[1]);
		for (String kind : THEME_KINDS) {
			for (int i = 0; i < THEME_POINTS.length; i++) {
				long point = THEME_POINTS[i];
				addProduct(theme, new ExtProductVO(kind + "0" + (i + 1), point, point, point / 10, 1));
			}
		}
		stores.put(store.getStoreCode(), store);
		stores.put(theme.getStoreCode(), theme);

		for (int i = 0; i < LevelPointKeys.KEYS_CLEAR.length; i++) {
			addPointEvent(LevelPointKeys.KEYS_CLEAR[i], POINT_CLEAR);
			addPointEvent(LevelPointKeys.KEYS_EXPERT[i], POINT_EXPERT);
			addPointEvent(LevelPointKeys.KEYS_PERFECT[i], POINT_PERFECT);
		}

		for (int i = 0; i < ACHIEVEMENT_CODES.length; i++) {
			achievementGoals.put(ACHIEVEMENT_CODES[i], ACHIEVEMENT_GOALS[i]);
		}
	}

	private void addProduct(ExtStoreVO store, ExtProductVO product) {
		store.getExtProductList().add(product);
		products.put(product.getProductCode(), product);
	}

	private void addPointEvent(String code, long point) {
		pointEvents.put(code, new PointEventVO(code, PointEventVO.TYPE_FIXED, point));
	}

	public static MoaiCitySdkHelper getInstance() {
		return INSTANCE;
	}

	public static MoaiCitySdkHelper getJoglInstance() {
		return INSTANCE;
	}

	/** The data is fixed at class load; nothing to read. */
	@Override
	public void init(Context context) {
	}

	@Override
	public ExtStoreVO getStore(String storeCode) {
		return stores.get(storeCode);
	}

	@Override
	public ExtProductVO getProduct(String productCode) {
		return products.get(productCode);
	}

	@Override
	public PointEventVO getPointEvent(String pointEventCode) {
		return pointEvents.get(pointEventCode);
	}

	@Override
	public long getAchievementGoal(String achievementCode) {
		Long goal = achievementGoals.get(achievementCode);
		return goal == null ? -1 : goal;
	}

	@Override
	public String[] getAchievementCodes() {
		return ACHIEVEMENT_CODES.clone();
	}

	@Override
	public String[] getStoreCodes() {
		return ALL_STORE_CODES.clone();
	}

	/** @return the price in game points, 0 for a product no store sells */
	public long getProductPoint(String productCode) {
		ExtProductVO product = products.get(productCode);
		return product == null ? 0 : product.getPoint();
	}

	/** @return the game points a sale gives back, 0 for a product no store sells */
	public long getProductSellPoint(String productCode) {
		ExtProductVO product = products.get(productCode);
		return product == null ? 0 : product.getSellPoint();
	}
}
