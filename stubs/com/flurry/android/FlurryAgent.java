/*
 * Stand-in for the Flurry Analytics SDK's FlurryAgent (com.flurry.android), which can't be had here. It keeps its
 * settings, the open sessions and what it is sent (events, page views) and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlurryAgent {

	/** What was sent, in order, e.g. "event /MoaiCity_Home", "pageview". */
	public static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	private static boolean sUseHttps;
	private static boolean sLogEnabled;
	private static boolean sCaptureUncaughtExceptions;
	private static String sVersionName;
	private static String sUserId;
	private static String sApiKey;
	private static int sSessions = 0;

	public static void setUseHttps(boolean useHttps) {
		sUseHttps = useHttps;
	}

	public static void setLogEnabled(boolean logEnabled) {
		sLogEnabled = logEnabled;
	}

	public static void setVersionName(String versionName) {
		sVersionName = versionName;
	}

	public static void setUserId(String userId) {
		sUserId = userId;
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
		sCaptureUncaughtExceptions = capture;
	}

	public static synchronized void onStartSession(Context context, String apiKey) {
		sApiKey = apiKey;
		sSessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (sSessions > 0) {
			sSessions--;
		}
	}

	public static void logEvent(String eventId) {
		hits.add("event " + eventId);
	}

	public static void onPageView() {
		hits.add("pageview");
	}
}
