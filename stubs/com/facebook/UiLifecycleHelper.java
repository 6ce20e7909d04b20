/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.UiLifecycleHelper): keeps an active
 * Session for the activity and tells the activity's callback of its state changes while resumed.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Activity mActivity;
	private final Session.StatusCallback mCallback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session(mActivity));
		}
	}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && mCallback != null) {
			session.addCallback(mCallback);
		}
	}

	public void onPause() {
		Session session = Session.getActiveSession();
		if (session != null && mCallback != null) {
			session.removeCallback(mCallback);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	/** No Facebook activity is started here, so no result comes back. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
