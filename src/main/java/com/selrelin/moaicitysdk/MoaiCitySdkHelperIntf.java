package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.PointEventVO;

/**
 * The game's own MoaiCity data: its stores with their products, its point events and its
 * achievements. The host app implements it as <package>.MoaiCitySdkHelper with a static
 * getInstance().
 */
public interface MoaiCitySdkHelperIntf {
	void init(Context context);

	/** @return null when the game has no such store */
	ExtStoreVO getStore(String storeCode);

	/** @return null when no store of the game sells it */
	ExtProductVO getProduct(String productCode);

	/** @return null when the game has no such point event */
	PointEventVO getPointEvent(String pointEventCode);

	/** @return the count at which the achievement is reached, -1 when the game has no such achievement */
	long getAchievementGoal(String achievementCode);

	/** The codes of all the game's achievements, in the order the achievement page lists them. */
	String[] getAchievementCodes();

	/** The codes of all the game's stores, in the order the store page lists them. */
	String[] getStoreCodes();
}
