package com.selrelin.common.utils.analytics;

import android.app.Activity;

/**
 * init comes first. Every tracking call is expected between onStart and onStop of the activity.
 */
public interface AnalyticsIntf {
	void init(Activity activity);

	void onStart(Activity activity);

	void onRetainNonConfigurationInstance();

	void onStop(Activity activity);

	/**
	 * within tracker always assume that it's after start() and before stop() of
	 * activity
	 *
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	void trackEvent(String category, String action, String label, long value);

	void trackPageView(String pageUrl);

	void dispatch();
}
