/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Request). There is no Graph API here:
 * a /me request is answered from the open session's user, and gives no user without one.
 */
package com.facebook;

import com.facebook.model.GraphUser;

import org.json.JSONObject;

public class Request {
	private final Session mSession;
	private final GraphUserCallback mCallback;

	private Request(Session session, GraphUserCallback callback) {
		mSession = session;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public static Response executeAndWait(Request request) {
		final JSONObject me = request.mSession == null ? null : request.mSession.getMe();
		Response response = new Response();
		if (request.mCallback != null) {
			GraphUser user = me == null ? null : new GraphUser() {
				public JSONObject getInnerJSONObject() {
					return me;
				}
			};
			request.mCallback.onCompleted(user, response);
		}
		return response;
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
