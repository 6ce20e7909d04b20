/*
 * Stand-in for Google Analytics v1's ParameterLoader (com.google.android.apps.analytics.easytracking), which can't
 * be had here: the settings source that EasyTracker.setContext takes.
 */
package com.google.android.apps.analytics.easytracking;

public interface ParameterLoader {

	String getString(String key);

	boolean getBoolean(String key);

	int getInt(String key, int defaultValue);
}
