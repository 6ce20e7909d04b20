/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.model.GraphUser): a Facebook user as the
 * Graph API's JSON object.
 */
package com.facebook.model;

import org.json.JSONObject;

public interface GraphUser {
	JSONObject getInnerJSONObject();
}
