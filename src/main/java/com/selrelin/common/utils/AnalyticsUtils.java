/*
 * Fans each analytics call out to three backends, each created once per process in a static field,
 * always in the order GoogleV2, Google, Flurry. Activity lifecycle hooks, event and page tracking,
 * and dispatch reach all three, while exceptions reach only GoogleV2.
 */
package com.selrelin.common.utils;

import android.app.Activity;

import com.selrelin.common.utils.analytics.AnalyticsFlurry;
import com.selrelin.common.utils.analytics.AnalyticsGoogle;
import com.selrelin.common.utils.analytics.AnalyticsGoogleV2;

public class AnalyticsUtils {

	private static final AnalyticsGoogle Google = new AnalyticsGoogle();
	private static final AnalyticsGoogleV2 GoogleV2 = new AnalyticsGoogleV2();
	private static final AnalyticsFlurry Flurry = new AnalyticsFlurry();
	
	/**
	 * Each backend gets the same activity; a throw from an earlier backend stops the later ones
	 * from being initialised.
	 */
	public static void init(Activity activity) {
		GoogleV2.init(activity);
		Google.init(activity);
		Flurry.init(activity);
	}
		
	public static void onStart(Activity activity) {
		GoogleV2.onStart(activity);
		Google.onStart(activity);
		Flurry.onStart(activity);
	}
	
	public static void onRetainNonConfigurationInstance() {
		GoogleV2.onRetainNonConfigurationInstance();
		Google.onRetainNonConfigurationInstance();
		Flurry.onRetainNonConfigurationInstance();
	}
	
	public static void onStop(Activity activity) {
		GoogleV2.onStop(activity);
		Google.onStop(activity);
		Flurry.onStop(activity);
	}
	
	public static void trackEvent(String category, String action, String label, int value) {
		GoogleV2.trackEvent(category, action, label, value);
		Google.trackEvent(category, action, label, value);
		Flurry.trackEvent(category, action, label, value);
	}
	
	public static void trackPageView(String pageUrl) {
		GoogleV2.trackPageView(pageUrl);
		Google.trackPageView(pageUrl);
		Flurry.trackPageView(pageUrl);
	}
	
	/**
	 * Only the GoogleV2 backend receives exceptions; the other two never see them through this
	 * class.
	 */
	public static void trackException(String error, Throwable throwable) {
		GoogleV2.trackException(error, throwable);
	}
	
	public static void dispatch() {
		GoogleV2.dispatch();
		Google.dispatch();
		Flurry.dispatch();
	}
}
