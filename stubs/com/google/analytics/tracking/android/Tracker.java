/*
 * Stand-in for Google Analytics v2's Tracker (com.google.analytics.tracking.android), which can't be had here. It
 * keeps what it is sent (campaign, referrer, events, views, exceptions) and sends nothing.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

	/** What was sent, in order, e.g. "view /MoaiCity_Home". */
	public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	public void setCampaign(String campaign) {
		hits.add("campaign " + campaign);
	}

	public void setReferrer(String referrer) {
		hits.add("referrer " + referrer);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void sendView(String appScreen) {
		hits.add("view " + appScreen);
	}

	public void sendException(String description, Throwable throwable, boolean fatal) {
		hits.add("exception " + description + "/" + throwable + "/" + fatal);
	}
}
