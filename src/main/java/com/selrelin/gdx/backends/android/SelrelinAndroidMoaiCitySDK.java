/*
 * Maps MoaiCitySDKIntf onto the static MoaiCitySDK API, keeping the activity that the SDK's screen
 * and write calls need. Most methods forward their arguments unchanged, while queries such as
 * isReach, getGamePropValue and getUserItemCount are called without the activity. A few methods
 * add logic: the point getters unwrap a point object, hasUserItem turns a count into a boolean,
 * and startRate opens the market page through BillingUtils instead of the SDK.
 * SelrelinAndroidApplication passes itself to the constructor, calls init right away, and calls
 * destory from onDestroy.
 */
package com.selrelin.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;

import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.gdx.MoaiCitySDKIntf;
import com.selrelin.moaicitysdk.MoaiCitySDK;

import java.util.Collection;
import java.util.List;

public class SelrelinAndroidMoaiCitySDK implements MoaiCitySDKIntf {

	/**
	 * Every call that opens an SDK screen, or changes points, items, achievements or props, passes
	 * this activity.
	 */
	private final Activity mActivity;
	
	public SelrelinAndroidMoaiCitySDK(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean init() {
		return MoaiCitySDK.init(mActivity);
	}

	@Override
	public void destory() {
		MoaiCitySDK.destory(mActivity);
	}

	@Override
	public long getUserPoint() {
		// Returns only the numeric point of the object the SDK returns; getMoaiCityUserPoint does
		// the same with the other point source.
		return MoaiCitySDK.getUserPoint().getPoint();
	}

	@Override
	public long getMoaiCityUserPoint() {
		return MoaiCitySDK.getMoaiCityUserPoint().getPoint();
	}

	@Override
	public void startAuthenticate(int requestCode) {
		MoaiCitySDK.startAuthenticate(mActivity, requestCode);
	}

	@Override
	public void startPrepaid() {
		MoaiCitySDK.startPrepaid(mActivity);
	}

	@Override
	public void startPrepaid(int requestCode) {
		MoaiCitySDK.startPrepaid(mActivity, requestCode);
	}

	@Override
	public void startMoaiCity(int requestCode) {
		MoaiCitySDK.startMoaiCity(mActivity, requestCode);
	}

	@Override
	public void showStore(String... storeCodes) {
		MoaiCitySDK.showStore(mActivity, storeCodes);
	}

	@Override
	public void showStore(int requestCode, String... storeCodes) {
		MoaiCitySDK.showStore(mActivity, requestCode, storeCodes);
	}

	@Override
	public void showProduct(String productCode) {
		MoaiCitySDK.showProduct(mActivity, productCode);
	}

	@Override
	public void showProduct(int requestCode, String productCode) {
		MoaiCitySDK.showProduct(mActivity, requestCode, productCode);
	}

	@Override
	public void showMoreGames() {
		MoaiCitySDK.showMoreGames(mActivity);
	}

	@Override
	public void showAchievement() {
		MoaiCitySDK.showAchievement(mActivity);
	}

	@Override
	public void showAchievement(int requestCode) {
		MoaiCitySDK.showAchievement(mActivity, requestCode);
	}

	@Override
	public void showAchievement(int requestCode, String[] showFilter) {
		MoaiCitySDK.showAchievement(mActivity, requestCode, showFilter);
	}

	@Override
	public boolean isReach(String achievementCode) {
		return MoaiCitySDK.isReach(achievementCode);
	}

	@Override
	public Collection<String> getReachAchievementCodes() {
		return MoaiCitySDK.getReachAchievementCodes();
	}

	@Override
	public long getAchievementReachCount(String achievementCode) {
		return MoaiCitySDK.getAchievementReachCount(achievementCode);
	}

	@Override
	public boolean addPoint(String eventCode) {
		return MoaiCitySDK.addPoint(mActivity, eventCode);
	}

	@Override
	public boolean addPoint(String eventCode, String memo) {
		return MoaiCitySDK.addPoint(mActivity, eventCode, memo);
	}

	@Override
	public boolean addDynamicPoint(String eventCode, long point) {
		// The dynamic variants use the MoaiCitySDK.addPoint overloads that take an explicit long
		// amount. Java chooses that overload from the argument types, which is what separates it
		// from addPoint(eventCode, memo).
		return MoaiCitySDK.addPoint(mActivity, eventCode, point);
	}

	@Override
	public boolean addDynamicPoint(String eventCode, long point, String memo) {
		return MoaiCitySDK.addPoint(mActivity, eventCode, point, memo);
	}

	@Override
	public boolean addRepeatPoint(String eventCode, long point,
			boolean forceSync) {
		// forceSync is passed through unchanged; the SDK decides what it does.
		return MoaiCitySDK.addRepeatPoint(mActivity, eventCode, point, forceSync);
	}

	@Override
	public boolean addRepeatPoint(String eventCode, long point,
			boolean forceSync, String memo) {
		return MoaiCitySDK.addRepeatPoint(mActivity, eventCode, point, forceSync, memo);
	}

	@Override
	public boolean isPointEventOccur(String pointEventCode) {
		return MoaiCitySDK.isPointEventOccur(pointEventCode);
	}

	@Override
	public List<String> getOccurPointEventCodes() {
		return MoaiCitySDK.getOccurPointEventCodes();
	}

	@Override
	public boolean hasUserItem(String productCode) {
		// Any count above zero means the item is owned; zero or a negative count gives false.
		return MoaiCitySDK.getUserItemCount(productCode) > 0;
	}

	@Override
	public int getUserItemCount(String productCode) {
		return MoaiCitySDK.getUserItemCount(productCode);
	}

	@Override
	public boolean setUserAchievement(String achievementCode, long count) {
		return MoaiCitySDK.setUserAchievement(mActivity, achievementCode, count);
	}

	@Override
	public boolean reachAchievement(String achievementCode) {
		return MoaiCitySDK.reachAchievement(mActivity, achievementCode);
	}

	@Override
	public boolean buy(String productCode) {
		return MoaiCitySDK.buy(mActivity, productCode);
	}

	@Override
	public boolean sell(String productCode) {
		return MoaiCitySDK.sell(mActivity, productCode);
	}

	@Override
	public boolean buyWithMoaiPoint(String productCode) {
		return MoaiCitySDK.buyWithMoaiPoint(mActivity, productCode);
	}

	@Override
	public String getGamePropValue(String propName) {
		return MoaiCitySDK.getGamePropValue(propName);
	}

	@Override
	public boolean setGameProp(String propName, String propValue) {
		return MoaiCitySDK.setGameProp(mActivity, propName, propValue);
	}

	@Override
	public void showWelcomeToast(int duration) {
		MoaiCitySDK.showWelcomeToast(mActivity, duration);
	}

	@Override
	public void showWelcomeToast(int duration, int msgResId) {
		MoaiCitySDK.showWelcomeToast(mActivity, duration, msgResId);
	}

	@Override
	public void showWelcomeToast(int duration, String msg) {
		MoaiCitySDK.showWelcomeToast(mActivity, duration, msg);
	}

	@Override
	public void showFacebook() {
		// The interface's showFacebook maps to the SDK's openFacebook.
		MoaiCitySDK.openFacebook(mActivity);
	}

	@Override
	public void startRate() {
		
		// Rating opens the store page for this app's own package rather than an SDK screen; when
		// BillingUtils returns null, the case is only logged and nothing opens.
		Intent intent = BillingUtils.getMarketIntent(mActivity, mActivity.getPackageName());

		if (intent == null) {

			LogUtils.d(TAG, "Cannot open Market Intent");
			
		} else {
			
			mActivity.startActivity(intent);
			
		}
		
	}

	@Override
	public String getCustomProp(String propName) {
		return MoaiCitySDK.getCustomProp(propName);
	}

	@Override
	public boolean isLogin() {
		// Both user getters call getUser each time, so they read whatever user the SDK currently
		// holds.
		return MoaiCitySDK.getUser().isLogin();
	}

	@Override
	public String getUserNickename() {
		return MoaiCitySDK.getUser().getNickname();
	}

}
