/*
 * Stand-in for the Facebook Android SDK 3.x (com.facebook.Settings). There is no Facebook here,
 * so the install has no one to be published to.
 */
package com.facebook;

import android.content.Context;

public final class Settings {
	private Settings() {
	}

	public static void publishInstallAsync(Context context, String applicationId) {
	}
}
