/*
 * Handles each intent on the IntentService worker thread, one at a time, choosing the work by the
 * intent's action. The sync action and the purchased and canceled actions all end with a server
 * sync and then a refresh broadcast. The push-notification actions first record a click for
 * analytics, then open a store listing, start a download, open a page or launch the app.
 */
package com.selrelin.moaicitysdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.UpdateUtils;
import com.selrelin.moaicitysdk.gcm.SelrelinGCMIntentService;

/**
 * Background work of the SDK, one intent at a time: syncs, purchase orders to report, and the
 * taps on push notifications. After a sync the pages are told to refresh.
 */
public class MoaiCityService extends IntentService {
	private static final String TAG = MoaiCityService.class.getSimpleName();

	public MoaiCityService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		// Read for every intent, but only the push-notification branches use it.
		String cmdCode = intent.getStringExtra(SelrelinGCMIntentService.KEY_CMD_CODE);
		LogUtils.d(TAG, "Action: %1$s", action);

		if ("moaicity.intent.action.SYNC".equals(action)) {
			MoaiCitySdkUtils.syncData(context);
			refreshUI();
		} else if ("moaicity.intent.action.PURCHASED".equals(action) || "moaicity.intent.action.CANCELED".equals(action)) {
			// The order is recorded before the sync runs. The flag is true for PURCHASED and false
			// for CANCELED, and a missing item id reads as 0.
			UserPurchasePool.getInstance().addOrder(context, intent.getStringExtra("moaicity.intent.extra.orderid"),
					intent.getIntExtra("moaicity.intent.extra.itemid", 0), action.endsWith("PURCHASED"));
			MoaiCitySdkUtils.syncData(context);
			refreshUI();
		} else if ("moaicity.intent.action.GCM_DOWNLOAD_STORE".equals(action)) {
			String packageName = intent.getStringExtra(SelrelinGCMIntentService.EXTRA_DOWNLOAD_PACKAGENAME);
			trackClick(cmdCode, SelrelinGCMIntentService.CMD_DOWNLOAD_STORE, packageName);
			MoaiCitySdkUtils.startGooglePlay(context, "market://details?id=" + packageName);
		} else if ("moaicity.intent.action.GCM_DOWNLOAD_DIRECT".equals(action)) {
			String uri = intent.getStringExtra(SelrelinGCMIntentService.EXTRA_DOWNLOAD_URI);
			trackClick(cmdCode, SelrelinGCMIntentService.CMD_DOWNLOAD_DIRECT, uri);
			UpdateUtils.startDownload(context, uri);
		} else if ("moaicity.intent.action.GCM_UPDATE".equals(action)) {
			String version = intent.getStringExtra(SelrelinGCMIntentService.EXTRA_UPDATE_VERSION);
			trackClick(cmdCode, SelrelinGCMIntentService.CMD_UPDATE, version);
			UpdateUtils.startDownload(context, intent.getStringExtra(SelrelinGCMIntentService.EXTRA_UPDATE_URI));
		} else if ("moaicity.intent.action.GCM_PAGE".equals(action)) {
			String uri = intent.getStringExtra(SelrelinGCMIntentService.EXTRA_PAGE_URI);
			trackClick(cmdCode, SelrelinGCMIntentService.CMD_PAGE, uri);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			// Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK; without it Android
			// refuses the launch.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else if ("moaicity.intent.action.GCM_PLAY".equals(action)) {
			trackClick(cmdCode, SelrelinGCMIntentService.CMD_PLAY, getPackageName());
			Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	private void refreshUI() {
		Intent i = new Intent("moaicity.intent.action.REFRESH_UI");
		// Limiting the broadcast to this package keeps other apps from receiving it.
		i.setPackage(getPackageName());
		sendBroadcast(i);
	}

	/**
	 * Builds the analytics action from the push command code, the command and its sub-action. It
	 * logs that action as a click with value 0 and dispatches it at once.
	 */
	private static void trackClick(String cmdCode, String cmd, String subAction) {
		String action = SelrelinGCMIntentService.getAnalyticsAction(cmdCode, cmd, subAction);
		AnalyticsUtils.trackEvent(SelrelinGCMIntentService.GA_CATEGORY_GCM, action,
				SelrelinGCMIntentService.GA_LABEL_CLICK, 0);
		AnalyticsUtils.dispatch();
	}
}
