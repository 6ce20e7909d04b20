/*
 * Stand-in for Google Analytics v1's GoogleAnalyticsTracker (com.google.android.apps.analytics), which can't be had
 * here. It keeps the custom variables it is given and sends nothing.
 */
package com.google.android.apps.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleAnalyticsTracker {

	/** Custom variables by index: { name, value }. */
	public final Map<Integer, String[]> customVars = new ConcurrentHashMap<Integer, String[]>();

	public void setCustomVar(int index, String name, String value, int scope) {
		customVars.put(index, new String[] { name, value });
	}
}
