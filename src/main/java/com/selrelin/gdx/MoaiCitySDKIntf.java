package com.selrelin.gdx;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface MoaiCitySDKIntf {
	/**
	 * Interface fields are implicitly public static final, so every implementer shares this tag.
	 */
	String TAG = MoaiCitySDKIntf.class.getSimpleName();

	/**
	 * Declaration order fixes ordinal(); reordering the constants changes ordinal and compareTo
	 * results.
	 */
	static enum PRODUCT_VISIBILITY {
		/*
		 * Show a warning indicator (e.x. lock indicator) to prompt user should by it first
		 */
		LOCK,
		/*
		 * Make the product invisible (disable and 100% transparent)
		 */
		INVISIBLE,
		/*
		 * It should be VISIBLE
		 */
		VISIBLE;
	}

	/**
	 * Returns one visibility per product, keyed by string.
	 */
	interface ProductVisibilityProvider {
		Map<String, PRODUCT_VISIBILITY> buildProductVisibility();
	}

	/**
	 * Initial the SDK
	 *
	 * @return true: success, false: fail
	 */
	boolean init();

	/**
	 * Check the user logined or not
	 *
	 * @return true: already logined, false: unknow user
	 */
	boolean isLogin();
	
	/**
	 * Return your user nickname
	 * @return
	 */
	String getUserNickename();

	/**
	 * Start the authentication activity
	 *
	 * @param requestCode
	 */
	void startAuthenticate(int requestCode);

	/**
	 * Start the moai city activity, use startActivityForResult to get notify
	 *
	 * @param requestCode
	 */
	void startMoaiCity(int requestCode);

	void showFacebook();
	
	void showMoreGames();

	/**
	 * Show store pane with a specific sheet
	 *
	 * @param storeCodes
	 */
	void showStore(int requestCode, String... storeCodes);

	/**
	 * Show store pane with a specific sheet
	 *
	 * @param storeCodes
	 */
	void showStore(String... storeCodes);

	/**
	 * As with showStore, each show call comes in a form with a requestCode and one without.
	 */
	void showProduct(int requestCode, String code);

	void showProduct(String code);

	void showWelcomeToast(int duration);

	void showWelcomeToast(int duration, int msgResId);

	void showWelcomeToast(int duration, String msg);

	void showAchievement();

	void showAchievement(int requestCode);

	void showAchievement(int requestCode, String[] filter);

	/**
	 * buy product with moai coins, and won't use google play
	 * @return
	 */
	boolean buyWithMoaiPoint(String productCode);

	/**
	 * Buy one of a product with game points; use buyWithMoaiPoint to pay with moai points
	 * @param productCode
	 * @return true: success, false: fail
	 */
	boolean buy(String productCode);

	/**
	 * Sells one back for its sell point in game points
	 * @param productCode
	 * @return
	 */
	boolean sell(String productCode);

	/**
	 * Achievement values and point amounts are long, while item counts are int.
	 */
	boolean setUserAchievement(String code, long value);

	boolean addPoint(String code);

	boolean addPoint(String code, String memo);

	boolean addDynamicPoint(String code, long amount);

	boolean addDynamicPoint(String code, long amount, String memo);

	/**
	 * Repeat points take an explicit forceSync flag. The other add calls have no such flag.
	 */
	boolean addRepeatPoint(String code, long amount, boolean forceSync);

	boolean addRepeatPoint(String code, long amount, boolean forceSync, String memo);

	/**
	 * Return the codes of the point events occurred in game
	 * @return
	 */
	List<String> getOccurPointEventCodes();

	boolean isPointEventOccur(String code);

	boolean isReach(String achCode);

	Collection<String> getReachAchievementCodes();

	int getUserItemCount(String code);

	long getUserPoint();

	/**
	 * Two separate totals are exposed, getUserPoint and getMoaiCityUserPoint.
	 */
	long getMoaiCityUserPoint();

	/**
	 * Find the achievement and return the its value if existed, -1 otherwise
	 *
	 * @param achievementCode
	 * @return
	 */
	long getAchievementReachCount(String achievementCode);

	/**
	 * Check user's item
	 *
	 * @param code, item code
	 * @return true if the user has the item
	 */
	boolean hasUserItem(String code);

	String getGamePropValue(String code);

	boolean setGameProp(String code, String value);

	boolean reachAchievement(String achCode);

	String getCustomProp(String name);

	/**
	 * start prepaid activity
	 */
	void startPrepaid(int requestCode);

	void startPrepaid();

	void startRate();

	void destory();

}
