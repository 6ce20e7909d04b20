package com.selrelin.gdx;

/**
 * Game statistics: page views and events.
 */
public interface AnalyticsIntf {

	public void trackPageView(String pageUrl);

	public void trackEvent(String category, String action, String label, int value);

}
