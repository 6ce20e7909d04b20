/*
 * Keeps the latest version code and APK URL reported by the server in the app's default shared
 * preferences, and downloads a new APK through the system DownloadManager for builds that have no
 * market to update from.
 */
package com.selrelin.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.selrelin.common.R;

/**
 * 自動更新: 沒有市集的通路由 App 自己下載新版 APK
 */
public class UpdateUtils {

	private static final String PREF_LASTEST_VERSION_CODE = "UpdateUtils.LastestVersionCode";
	private static final String PREF_LASTEST_DOWNLOAD_URL = "UpdateUtils.LastestDownloadURL";

	/**
	 * 記下伺服器告知的最新版本 (每次同步後)
	 */
	public static void setupLastestVersion(Context context, long versionCode, String apkUrl) {
		// Both values are written in one edit, and commit writes them synchronously, so they are
		// stored before the method returns.
		getPreferences(context).edit()
				.putLong(PREF_LASTEST_VERSION_CODE, versionCode)
				.putString(PREF_LASTEST_DOWNLOAD_URL, apkUrl)
				.commit();
	}

	public static long getLastestVersionCode(Context context) {
		// Returns 0 until setupLastestVersion has stored a value.
		return getPreferences(context).getLong(PREF_LASTEST_VERSION_CODE, 0);
	}

	public static String getLastestDownloadURL(Context context) {
		return getPreferences(context).getString(PREF_LASTEST_DOWNLOAD_URL, null);
	}

	/**
	 * 有市集的通路由市集更新
	 */
	public static boolean isSupportAutoUpdate(Context context) {
		// True only when BillingUtils finds no market intent for this package.
		return BillingUtils.getMarketIntent(context, context.getPackageName()) == null;
	}

	public static void startDownload(Context context, String url) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// Marks the download as an APK package.
		request.setMimeType("application/vnd.android.package-archive");
		// The notification stays visible while downloading and after completion.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		dm.enqueue(request);

		Toast.makeText(context, R.string.updateutils_downloading, Toast.LENGTH_LONG).show();
	}

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
