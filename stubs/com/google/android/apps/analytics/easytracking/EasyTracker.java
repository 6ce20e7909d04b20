/*
 * Stand-in for Google Analytics v1's EasyTracker (com.google.android.apps.analytics.easytracking), which can't be
 * had here. It keeps what it is sent (activity starts and stops, events, page views) and sends nothing.
 */
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyTracker {

	private static final EasyTracker sTracker = new EasyTracker();

	/** What was sent, in order, e.g. "pageview /MainActivity". */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	private final GoogleAnalyticsTracker mGoogleAnalyticsTracker = new GoogleAnalyticsTracker();
	private Context mContext;
	private ParameterLoader mParameterLoader;

	public static EasyTracker getTracker() {
		return sTracker;
	}

	public void setContext(Context context, ParameterLoader parameterLoader) {
		mContext = context.getApplicationContext();
		mParameterLoader = parameterLoader;
	}

	public void trackActivityStart(Activity activity) {
		hits.add("start " + activity.getClass().getSimpleName());
	}

	public void trackActivityRetainNonConfigurationInstance() {
	}

	public void trackActivityStop(Activity activity) {
		hits.add("stop " + activity.getClass().getSimpleName());
	}

	public void trackEvent(String category, String action, String label, int value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void trackPageView(String pageUrl) {
		hits.add("pageview " + pageUrl);
	}

	/** Nothing is sent. */
	public void dispatch() {
	}

	public GoogleAnalyticsTracker getGoogleAnalyticsTracker() {
		return mGoogleAnalyticsTracker;
	}
}
