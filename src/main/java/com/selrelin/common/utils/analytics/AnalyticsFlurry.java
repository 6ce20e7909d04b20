/*
 * Sends analytics to Flurry. init reads an account id from the app's metadata and sets up the
 * agent. Session and page-view calls reach Flurry only while that id is non-null, so init has to
 * run before onStart or no session starts. trackEvent, onRetainNonConfigurationInstance and
 * dispatch do nothing here.
 */
package com.selrelin.common.utils.analytics;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.selrelin.common.utils.SysUtils;

public class AnalyticsFlurry implements AnalyticsIntf {
	private static final String METADATA_KEY_FLURRY_ANALYTICS_ACCOUNT = "SELRELIN_FLURRY_ANALYTICS_ACCOUNT";

	/**
	 * Stays null until init stores the metadata value, and every Flurry call below is skipped
	 * while it is null.
	 */
	private String mId = null;

	public AnalyticsFlurry() {
	}

	@Override
	public void init(Activity activity) {
		mId = SysUtils.getMetaData(activity, METADATA_KEY_FLURRY_ANALYTICS_ACCOUNT);

		FlurryAgent.setUseHttps(true);
		FlurryAgent.setLogEnabled(SysUtils.isDebuggable(activity));
		// The reported version name is the channel enum's name, not the app's version string.
		FlurryAgent.setVersionName(SysUtils.getChannel(activity).name());
		// Users are identified by the device's Android id.
		FlurryAgent.setUserId(SysUtils.getAndroidId(activity));
		FlurryAgent.setCaptureUncaughtExceptions(true);
	}

	@Override
	public void onStart(Activity activity) {
		if (mId != null)
			FlurryAgent.onStartSession(activity, mId);
	}

	@Override
	public void onRetainNonConfigurationInstance() {
	}

	@Override
	public void onStop(Activity activity) {
		if (mId != null)
			FlurryAgent.onEndSession(activity);
	}

	@Override
	public void trackEvent(String category, String action, String label, long value) {
	}

	@Override
	public void trackPageView(String pageUrl) {
		if (mId != null) {
			// Each page URL is logged as a named event as well as counted as a page view.
			FlurryAgent.logEvent(pageUrl);

			FlurryAgent.onPageView();
		}
	}

	@Override
	public void dispatch() {
	}

}
