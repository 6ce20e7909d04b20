/*
 * Adapts the game-side analytics interface onto the static AnalyticsUtils methods and writes each
 * page view and event to SelrelinGdx.log. The constructor calls AnalyticsUtils.init, so an
 * instance has to exist before onStart is called.
 */
package com.selrelin.gdx.backends.android;

import android.app.Activity;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.gdx.AnalyticsIntf;
import com.selrelin.gdx.SelrelinGdx;

/**
 * Implements com.selrelin.gdx.AnalyticsIntf, whose trackEvent takes an int value. The long-valued
 * interface is a different one.
 */
public class SelrelinAndroidAnalytics implements AnalyticsIntf {
	private static final String TAG = "Analytics";

	public SelrelinAndroidAnalytics(Activity activity) {
		AnalyticsUtils.init(activity);
	}

	public void onStart(Activity activity) {
		AnalyticsUtils.onStart(activity);
	}

	public void onStop(Activity activity) {
		AnalyticsUtils.onStop(activity);
	}

	public void onRetainNonConfigurationInstance() {
		AnalyticsUtils.onRetainNonConfigurationInstance();
	}

	@Override
	public void trackPageView(String pageUrl) {
		AnalyticsUtils.trackPageView(pageUrl);
		// The log entry is written after the call to AnalyticsUtils returns.
		SelrelinGdx.log.d(TAG, "PageView: %1$s", pageUrl);
	}

	@Override
	public void trackEvent(String category, String action, String label, int value) {
		AnalyticsUtils.trackEvent(category, action, label, value);
		// The int value is converted to a string so all four format arguments are strings.
		SelrelinGdx.log.d(TAG, "Event, Category: %1$s, Action: %2$s, Label: %3$s, Value: %4$s", category, action, label, String.valueOf(value));
	}

}
