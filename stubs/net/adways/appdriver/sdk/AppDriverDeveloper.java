/*
 * Stand-in for the AppDriver reward-ad SDK (net.adways.appdriver.sdk.AppDriverDeveloper). There is
 * no AppDriver offer wall here: it shows nothing, and no offer is ever completed.
 */
package net.adways.appdriver.sdk;

import android.app.Activity;

public class AppDriverDeveloper {
	/** The user's id for AppDriver. */
	public static String _identifier;

	public AppDriverDeveloper(Activity activity) {
	}

	/** @return the points the user earned through completed offers */
	public int getPoint() {
		return 0;
	}

	public static void showPromotions(Activity activity, AppDriverPointCallBack callBack) {
	}
}
