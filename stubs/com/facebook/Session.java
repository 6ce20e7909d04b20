/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Session). There is no Facebook here: a
 * login asked for with openForRead fails, so no session opens unless a test opens one with
 * open(token, expiry, me), which is what a finished Facebook login hands back.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Session {
	private static Session sActiveSession;

	private final List<StatusCallback> mCallbacks = new ArrayList<StatusCallback>();
	private SessionState mState = SessionState.CREATED;
	private String mAccessToken;
	private Date mExpirationDate;
	private JSONObject mMe;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public static void setActiveSession(Session session) {
		sActiveSession = session;
	}

	public SessionState getState() {
		return mState;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public boolean isClosed() {
		return mState.isClosed();
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public Date getExpirationDate() {
		return mExpirationDate;
	}

	/** The user's /me object of the open session, null while not open. */
	JSONObject getMe() {
		return isOpened() ? mMe : null;
	}

	/** Facebook's login can't be shown here: the login fails. */
	public void openForRead(OpenRequest request) {
		setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Facebook is not available"));
	}

	/** Opens the session as a finished Facebook login would, with its token and the user's /me object. */
	public void open(String accessToken, Date expirationDate, JSONObject me) {
		mAccessToken = accessToken;
		mExpirationDate = expirationDate;
		mMe = me;
		setState(SessionState.OPENED, null);
	}

	public void addCallback(StatusCallback callback) {
		if (!mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		mCallbacks.remove(callback);
	}

	private void setState(SessionState state, Exception exception) {
		mState = state;
		for (StatusCallback callback : new ArrayList<StatusCallback>(mCallbacks)) {
			callback.call(this, state, exception);
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private List<String> mPermissions;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			mPermissions = permissions;
			return this;
		}
	}
}
