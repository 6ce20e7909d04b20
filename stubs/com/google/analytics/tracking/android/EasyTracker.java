/*
 * Stand-in for Google Analytics v2's EasyTracker (com.google.analytics.tracking.android), which can't be had here.
 * It keeps the activity starts and stops it is told of in its Tracker and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static final EasyTracker sInstance = new EasyTracker();
	private static final Tracker sTracker = new Tracker();

	private Context mContext;

	public static EasyTracker getInstance() {
		return sInstance;
	}

	public static Tracker getTracker() {
		return sTracker;
	}

	public void setContext(Context context) {
		mContext = context.getApplicationContext();
	}

	public void activityStart(Activity activity) {
		sTracker.hits.add("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		sTracker.hits.add("stop " + activity.getClass().getSimpleName());
	}

	/** Nothing is sent. */
	public void dispatch() {
	}
}
