/*
 * Stand-in for the Youmi ad SDK's net.youmi.android.AdManager. There is no Youmi server here, so init has nothing to
 * set up.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {

	public static void init(Context context, String appId, String appSecret, int intervalSec, boolean isTestMode) {
	}
}
