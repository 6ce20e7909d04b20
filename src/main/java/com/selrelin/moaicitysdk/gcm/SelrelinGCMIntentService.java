/*
 * Receives push messages and turns each one into at most one status-bar notification, and reports
 * registration changes and message events to the backend and to analytics. The "cmd" extra picks
 * one handler. Each handler logs a receive event under an action string built by
 * getAnalyticsAction. A handler may return a notification; tapping it starts MoaiCityService with
 * a command-specific action and the extras that command needs. onMessage flushes analytics after
 * every message, then posts any returned notification under one fixed id. Registration and
 * unregistration send the id to the server on a short-lived RegThread, so the callback does not
 * wait on the network.
 */
package com.selrelin.moaicitysdk.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gcm.GCMBaseIntentService;
import com.selrelin.common.utils.AnalyticsUtils;
import com.selrelin.common.utils.ApiUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.common.utils.UpdateUtils;
import com.selrelin.moaicitysdk.MoaiCitySdkUtils;
import com.selrelin.moaicitysdk.MoaiCityService;
import com.selrelin.moaicitysdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;

public class SelrelinGCMIntentService extends GCMBaseIntentService {
	public static final String EXTRA_PAGE_URI = "page_uri";
	public static final String EXTRA_UPDATE_URI = "update_uri";
	public static final String EXTRA_UPDATE_VERSION = "update_version";
	public static final String EXTRA_DOWNLOAD_URI = "download_uri";
	public static final String EXTRA_DOWNLOAD_ICON_URI = "download_icon_uri";
	public static final String EXTRA_DOWNLOAD_PACKAGENAME = "download_packagename";
	/**
	 * The trailing underscore makes this a prefix for getString's locale lookup, like KEY_TITLE
	 * and KEY_SUBTITLE. The outgoing service intent in onCmdDownloadDirect stores the resolved
	 * name under this exact key.
	 */
	public static final String EXTRA_DOWNLOAD_GAMENAME = "download_gamename_";

	public static final String GA_CATEGORY_GCM = "GoogleCloudMessage";
	public static final String GA_ACTION_REG = "GCM_Register";
	public static final String GA_ACTION_UNREG = "GCM_Unregister";
	public static final String GA_ACTION_ERROR = "GCM_Error";
	/**
	 * Filled as action, cmdCode, subAction. For example, cmdCode "12", action "alive" and
	 * subAction "pkg" give "GCM_Message_alive[12][pkg]".
	 */
	public static final String GA_ACTION_MSG = "GCM_Message_%s[%s][%s]";
	public static final String GA_LABEL_REG = "GCM_Register";
	public static final String GA_LABEL_UNREG = "GCM_Unregister";
	public static final String GA_LABEL_ERROR = "GCM_Error[%s]";
	public static final String GA_LABEL_RECIEVE = "GCM_Receive";
	public static final String GA_LABEL_CLICK = "GCM_Click";
	public static final String GA_LABEL_EXIST = "GCM_Download_Exist";
	public static final String GA_LABEL_NOT_SUPPORT = "GCM_Update_NotSupport";
	public static final String GA_LABEL_ALIVE = "GCM_Alive";

	public static final String CMD_DOWNLOAD_STORE = "download_store";
	public static final String CMD_DOWNLOAD_DIRECT = "download_direct";
	public static final String CMD_UPDATE = "update";
	public static final String CMD_PAGE = "page";
	public static final String CMD_PLAY = "play";
	public static final String CMD_ALIVE = "alive";
	/**
	 * Every notification's service intent carries this code, so a click carries the same code that
	 * went into that message's analytics action.
	 */
	public static final String KEY_CMD_CODE = "cmdcode";

	private static final String TAG = SelrelinGCMIntentService.class.getSimpleName();
	private static final String KEY_CMD = "cmd";
	private static final String KEY_TITLE = "title_";
	private static final String KEY_SUBTITLE = "subtitle_";

	public SelrelinGCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// The server call runs on its own thread and any failure there is only logged, so
		// registration analytics are sent even if the backend call fails.
		LogUtils.d(TAG, "onRegistered, Registration ID: %s", registrationId);

		// Register/Unregister to the server
		new RegThread(context, registrationId, true).start();

		// Google Analytics
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, GA_ACTION_REG, GA_LABEL_REG, 1);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		LogUtils.d(TAG, "onUnregistered, Registration ID: %s", registrationId);

		// Register/Unregister to the server
		new RegThread(context, registrationId, false).start();

		// Google Analytics
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, GA_ACTION_UNREG, GA_LABEL_UNREG, 1);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// A missing or unrecognised cmd matches no branch, so no notification is posted, though
		// analytics are still dispatched.
		String cmd = intent.getStringExtra(KEY_CMD);
		String cmdCode = intent.getStringExtra(KEY_CMD_CODE);
		String title = getString(intent, KEY_TITLE);
		String subTitle = getString(intent, KEY_SUBTITLE);
		LogUtils.d(TAG, "onMessage, Cmd: %s, Title: %s, SubTitle: %s", cmd, title, subTitle);

		Notification notification = null;
		if (CMD_DOWNLOAD_STORE.equals(cmd)) {
			notification = onCmdDownloadStore(context, intent, cmdCode, title, subTitle);
		} else if (CMD_DOWNLOAD_DIRECT.equals(cmd)) {
			notification = onCmdDownloadDirect(context, intent, cmdCode, title, subTitle);
		} else if (CMD_UPDATE.equals(cmd)) {
			notification = onCmdUpdate(context, intent, cmdCode, title, subTitle);
		} else if (CMD_PAGE.equals(cmd)) {
			notification = onCmdPage(context, intent, cmdCode, title, subTitle);
		} else if (CMD_PLAY.equals(cmd)) {
			notification = onCmdPlay(context, intent, cmdCode, title, subTitle);
		} else if (CMD_ALIVE.equals(cmd)) {
			notification = onCmdAlive(context, intent, cmdCode, title, subTitle);
		}

		// Dispatch GA events
		AnalyticsUtils.dispatch();

		// Post Notification
		if (notification != null) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The id is always 1, so a new notification from this service replaces whatever this
			// service posted before instead of stacking.
			notificationManager.notify(1, notification);

			// Just Show Message when debugging
			if (SysUtils.isDebuggable(context)) {
				// Debug builds only: every extra is logged as a string, and only when a
				// notification was posted.
				Set<String> keys = intent.getExtras().keySet();
				Iterator<String> iter = keys.iterator();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = intent.getExtras().getString(key);
					LogUtils.d(TAG, "Message [%s]:[%s]", key, value);
				}

			}
		}
	}

	/**
	 * Reads the key with the default locale appended first, then falls back to the bare key. For
	 * example, with locale ko_KR, "title_" tries "title_ko_KR" and then "title_". An empty
	 * localized value also falls back, and the result is null if neither key exists.
	 */
	private String getString(Intent intent, String extraKey) {
		String value = intent.getStringExtra(extraKey + Locale.getDefault().toString());
		if (TextUtils.isEmpty(value)) {
			value = intent.getStringExtra(extraKey);
		}

		return value;
	}

	@Override
	protected void onError(Context context, String errorId) {
		LogUtils.d(TAG, "onError, ErrorId: %s", errorId);
		// The error id is embedded in the label, for example "GCM_Error[SERVICE_NOT_AVAILABLE]",
		// so each distinct error gets its own analytics label.
		String label = String.format(GA_LABEL_ERROR, errorId);
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, GA_ACTION_ERROR, label, 1);
	}

	/**
	 * Public and static, so code outside this service can rebuild the same action string for a
	 * given command code.
	 */
	public static String getAnalyticsAction(String cmdCode, String action, String subAction) {
		return String.format(GA_ACTION_MSG, action, cmdCode, subAction);
	}

	/**
	 * Sends one register or unregister request and ends. It keeps only the context, the
	 * registration id and the direction flag given at construction.
	 */
	private static class RegThread extends Thread {
		private static final String ACTION_REG = "01";
		private static final String ACTION_UNREG = "00";
		private final Context mContext;
		private final String mRegId;
		private final boolean mIsReg;

		public RegThread(Context context, String regId, boolean isReg) {
			super();
			mContext = context;
			mRegId = regId;
			mIsReg = isReg;
		}

		@Override
		public void run() {
			try {
				// Call Registration API
				List<Pair<String, String>> param = new ArrayList<Pair<String, String>>();
				// The server tells registration from unregistration by this code: "01" when mIsReg
				// is true, "00" otherwise.
				param.add(Pair.create("action", mIsReg ? ACTION_REG : ACTION_UNREG));
				param.add(Pair.create("regid", mRegId));

				List<Header> headerList = new ArrayList<Header>();
				MoaiCitySdkUtils.prepareApiHeader(headerList, mContext);

				// The endpoint name is appended directly to the secure base URL returned by the
				// SDK utilities.
				String apiURL = MoaiCitySdkUtils.getSecureApiURL(mContext) + "cloudmessagereg";
				ApiUtils.callApi(apiURL, headerList, param);
			} catch (Exception e) {
				LogUtils.d(TAG, LogUtils.getStackTrace(e));
			}
		}
	}

	/**
	 * Needs a package name; otherwise it logs and returns null without tracking anything. If the
	 * package is already installed, it records GCM_Download_Exist and returns null. Only when the
	 * package is not installed does it build a notification.
	 */
	private Notification onCmdDownloadStore(Context context, Intent intent, String cmdCode, String title,
			String subTitle) {
		String packageName = intent.getStringExtra(EXTRA_DOWNLOAD_PACKAGENAME);
		String iconUri = intent.getStringExtra(EXTRA_DOWNLOAD_ICON_URI);
		LogUtils.d(TAG, "Download, PackageName: %s, Icon URI: %s", packageName, iconUri);

		Notification notification = null;
		if (TextUtils.isEmpty(packageName)) {
			// Missing package name
			LogUtils.e(TAG, "Download Message but PackageName is null");
		} else {
			String action = getAnalyticsAction(cmdCode, CMD_DOWNLOAD_STORE, packageName);
			AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

			boolean isExist = MoaiCitySdkUtils.isGameExist(context, packageName);
			if (isExist) {
				// Game Exist
				AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_EXIST, 0);
			} else {
				Intent i = new Intent(context, MoaiCityService.class);
				i.setAction("moaicity.intent.action.GCM_DOWNLOAD_STORE");
				i.putExtra(EXTRA_DOWNLOAD_PACKAGENAME, packageName);
				i.putExtra(KEY_CMD_CODE, cmdCode);
				// Every handler uses request code 1 with the same service class. PendingIntents
				// with different actions stay distinct, while a newer message with the same action
				// overwrites the extras through FLAG_UPDATE_CURRENT.
				PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setSmallIcon(R.drawable.stat_sys_download);
				builder.setContentTitle(title);
				if (!TextUtils.isEmpty(subTitle)) {
					builder.setContentText(subTitle);
				}
				builder.setContentIntent(pendingIntent);
				builder.setAutoCancel(true);

				// Download Icon by URI
				if (!TextUtils.isEmpty(iconUri)) {
					// The icon is fetched synchronously while the message is handled. A failed
					// download only drops the large icon, and the notification is still built.
					File iconFile = MoaiCitySdkUtils.downloadFile(context, iconUri);
					if (iconFile == null) {
						LogUtils.d(TAG, "Icon File is null");
					} else {
						builder.setLargeIcon(BitmapFactory.decodeFile(iconFile.getPath()));
					}
				}

				notification = builder.build();
			}
		}

		return notification;
	}

	/**
	 * Needs the package name, the download URI and a localized game name, and returns null if any
	 * of them is empty. The analytics sub-action here is the URI rather than the package. It
	 * builds a notification only if the package is missing and auto update is supported.
	 */
	private Notification onCmdDownloadDirect(Context context, Intent intent, String cmdCode, String title,
			String subTitle) {
		String packageName = intent.getStringExtra(EXTRA_DOWNLOAD_PACKAGENAME);
		String uri = intent.getStringExtra(EXTRA_DOWNLOAD_URI);
		String iconUri = intent.getStringExtra(EXTRA_DOWNLOAD_ICON_URI);
		String gameName = getString(intent, EXTRA_DOWNLOAD_GAMENAME);
		LogUtils.d(TAG, "Download, PackageName: %s, URI: %s, Icon URI: %s", packageName, uri, iconUri);

		Notification notification = null;
		// Nothing is tracked for an incomplete message, because the action string is built only
		// after this check.
		if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(uri) || TextUtils.isEmpty(gameName)) {
			// Missing download parameters
			LogUtils.e(TAG, "Download Message but PackageName(%s) or URI(%s) or GameName(%s) is null", packageName,
					uri, gameName);
		} else {
			String action = getAnalyticsAction(cmdCode, CMD_DOWNLOAD_DIRECT, uri);
			AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

			boolean isExist = MoaiCitySdkUtils.isGameExist(context, packageName);
			if (isExist) {
				// Game Exist
				AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_EXIST, 0);

				LogUtils.d(TAG, "Game Exist: %s", packageName);
			} else if (!UpdateUtils.isSupportAutoUpdate(getApplicationContext())) {
				// Do not support direct auto download
				AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_NOT_SUPPORT, 0);
				LogUtils.d(TAG, "Not Support Auto Update");
			} else {
				Intent i = new Intent(context, MoaiCityService.class);
				i.setAction("moaicity.intent.action.GCM_DOWNLOAD_DIRECT");
				i.putExtra(EXTRA_DOWNLOAD_URI, uri);
				i.putExtra(KEY_CMD_CODE, cmdCode);
				i.putExtra(EXTRA_DOWNLOAD_GAMENAME, gameName);
				PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setSmallIcon(R.drawable.stat_sys_download);
				builder.setContentTitle(title);
				if (!TextUtils.isEmpty(subTitle)) {
					builder.setContentText(subTitle);
				}
				builder.setContentIntent(pendingIntent);
				builder.setAutoCancel(true);

				// Download Icon by URI
				if (!TextUtils.isEmpty(iconUri)) {
					File iconFile = MoaiCitySdkUtils.downloadFile(context, iconUri);
					if (iconFile == null) {
						LogUtils.d(TAG, "Icon File is null");
					} else {
						builder.setLargeIcon(BitmapFactory.decodeFile(iconFile.getPath()));
					}
				}

				notification = builder.build();
			}
		}

		return notification;
	}

	/**
	 * Neither uri nor version is checked for emptiness. The receive event is logged before the
	 * support check, so unsupported devices record both the receive and the not-supported events
	 * and get no notification.
	 */
	private Notification onCmdUpdate(Context context, Intent intent, String cmdCode, String title, String subTitle) {
		String uri = intent.getStringExtra(EXTRA_UPDATE_URI);
		String version = intent.getStringExtra(EXTRA_UPDATE_VERSION);
		LogUtils.d(TAG, "Update URI: %s, Version: %s", uri, version);

		String action = getAnalyticsAction(cmdCode, CMD_UPDATE, version);
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

		Notification notification = null;
		if (!UpdateUtils.isSupportAutoUpdate(context)) {
			// Do not support direct auto update
			AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_NOT_SUPPORT, 0);
		} else {
			Intent i = new Intent(context, MoaiCityService.class);
			i.setAction("moaicity.intent.action.GCM_UPDATE");
			i.putExtra(EXTRA_UPDATE_URI, uri);
			i.putExtra(EXTRA_UPDATE_VERSION, version);
			i.putExtra(KEY_CMD_CODE, cmdCode);
			PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.stat_sys_update);
			builder.setContentTitle(title);
			if (!TextUtils.isEmpty(subTitle)) {
				builder.setContentText(subTitle);
			}
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);

			// App Icon
			String resName = "icon_nologo";
			// getIdentifier returns 0 when the app has no drawable with this name, and in that
			// case the large icon is simply left unset.
			int appIconResId = getResources().getIdentifier(resName, "drawable",
					getApplicationContext().getPackageName());
			if (appIconResId != 0) {
				builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appIconResId));
			}

			notification = builder.build();
		}

		return notification;
	}

	/**
	 * Always returns a notification, even when the page URI extra is absent, in which case a null
	 * URI is forwarded to the service.
	 */
	private Notification onCmdPage(Context context, Intent intent, String cmdCode, String title, String subTitle) {
		String uri = intent.getStringExtra(EXTRA_PAGE_URI);
		LogUtils.d(TAG, "Page URI: %s", uri);

		String action = getAnalyticsAction(cmdCode, CMD_PAGE, uri);
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

		Intent i = new Intent(context, MoaiCityService.class);
		i.setAction("moaicity.intent.action.GCM_PAGE");
		i.putExtra(EXTRA_PAGE_URI, uri);
		i.putExtra(KEY_CMD_CODE, cmdCode);
		PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.stat_sys_page);
		builder.setContentTitle(title);
		if (!TextUtils.isEmpty(subTitle)) {
			builder.setContentText(subTitle);
		}
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		// Unlike the download and play handlers, the large icon here is always the SDK's bundled
		// page drawable.
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_page));

		return builder.build();
	}

	/**
	 * The sub-action is this app's own package name, because a play message carries no target of
	 * its own.
	 */
	private Notification onCmdPlay(Context context, Intent intent, String cmdCode, String title, String subTitle) {
		String action = getAnalyticsAction(cmdCode, CMD_PLAY, getPackageName());
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

		Intent i = new Intent(context, MoaiCityService.class);
		i.setAction("moaicity.intent.action.GCM_PLAY");
		i.putExtra(KEY_CMD_CODE, cmdCode);
		PendingIntent pendingIntent = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.stat_sys_play);
		builder.setContentTitle(title);
		if (!TextUtils.isEmpty(subTitle)) {
			builder.setContentText(subTitle);
		}
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);

		// App Icon
		String resName = "icon_nologo";
		int appIconResId = getResources().getIdentifier(resName, "drawable", getApplicationContext().getPackageName());
		if (appIconResId != 0) {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appIconResId));
		}

		return builder.build();
	}

	/**
	 * Only records that the message arrived. Returning null means onMessage posts nothing but
	 * still dispatches the event.
	 */
	private Notification onCmdAlive(Context context, Intent intent, String cmdCode, String title, String subTitle) {
		String action = getAnalyticsAction(cmdCode, CMD_ALIVE, getPackageName());
		AnalyticsUtils.trackEvent(GA_CATEGORY_GCM, action, GA_LABEL_RECIEVE, 0);

		return null;
	}
}
