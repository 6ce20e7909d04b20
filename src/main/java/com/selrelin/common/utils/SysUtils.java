/*
 * Static lookups for the running app and device. Platform and edition are parsed from package name
 * suffixes, settings come from manifest meta-data, and the rest reads configuration, connectivity,
 * telephony and locale. Platform suffixes sit at the very end and edition suffixes right before
 * them, so edition parsing always strips the platform suffix first. Meta-data is read from
 * PackageManager again on every call; nothing is cached.
 */
package com.selrelin.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 系統資訊: 裝置、版本與 AndroidManifest.xml 的 meta-data
 */
public final class SysUtils {

	private static final String TAG = SysUtils.class.getSimpleName();

	private static final String METADATA_CHANNEL = "SELRELIN_CHANNEL";
	private static final String METADATA_AUTO_ROTATE = "SELRELIN_AUTO_ROTATE";
	private static final String METADATA_GOOGLE_ANALYTICS_ACCOUNT = "SELRELIN_GOOGLE_ANALYTICS_ACCOUNT";
	private static final String METADATA_FACEBOOK_APP_ID = "SELRELIN_FACEBOOK_APP_ID";
	private static final String METADATA_ADMOB_UNIT_ID = "ADMOB_PUBLISHER_ID";
	private static final String METADATA_AD_MEDIATION_UNIT_ID = "ADMOB_MEDIATION_ID";
	private static final String METADATA_ADWHIRL_UNIT_ID = "ADWHIRL_KEY";
	private static final String METADATA_YOUMI_APP_ID = "YOUMI_APP_ID";
	private static final String METADATA_YOUMI_APP_SEC_ID = "YOUMI_APP_SEC_ID";

	/**
	 * 發佈通路, 名稱與 SystemIntf.CHANNEL 相同
	 */
	public enum CHANNEL {
		/**
		 * getChannel maps meta-data text to these constants by exact, case-sensitive name.
		 */
		Google, Gapit, Ubinuri, Skt, Asus, Amazon, GFan, MM
	}

	/**
	 * 平台版本, 以 Package Name 的字尾區分
	 */
	public enum PlatformType {
		/**
		 * Normal has an empty suffix, and every name ends with that, so lookups skip Normal and
		 * use it only as the fallback.
		 */
		Normal(""), HD(".hd"), TV(".tv"), Combo(".combo");

		private final String mPostfix;

		PlatformType(String postfix) {
			mPostfix = postfix;
		}

		public String getPackageNamePostfix() {
			return mPostfix;
		}
	}

	/**
	 * 發行版本, 以 Package Name 的字尾區分 (在平台字尾之前)
	 */
	public enum EditionType {
		Normal(""), Lite(".lite"), Full(".full"), Promo(".promo");

		private final String mPostfix;

		EditionType(String postfix) {
			mPostfix = postfix;
		}

		public String getPackageNamePostfix() {
			return mPostfix;
		}
	}

	private SysUtils() {
	}

	// ---------------------------------------------------------------
	// # Package Name
	// ---------------------------------------------------------------
	private static PlatformType getPlatformType(String packageName) {
		for (PlatformType type : PlatformType.values()) {
			// Values are tried in declaration order and the first suffix match wins. With no match
			// the result is Normal.
			if (type != PlatformType.Normal && packageName.endsWith(type.getPackageNamePostfix())) {
				return type;
			}
		}
		return PlatformType.Normal;
	}

	private static EditionType getEditionType(String packageName) {
		// For a.b.game.lite.hd the platform is HD, so ".hd" is cut to leave a.b.game.lite, and the
		// edition is Lite.
		String name = removePostfix(packageName, getPlatformType(packageName).getPackageNamePostfix());
		for (EditionType type : EditionType.values()) {
			if (type != EditionType.Normal && name.endsWith(type.getPackageNamePostfix())) {
				return type;
			}
		}
		return EditionType.Normal;
	}

	private static String removePostfix(String name, String postfix) {
		// Only called with a suffix the name was found to end with, or with an empty one, so the
		// cut never removes other characters.
		return name.substring(0, name.length() - postfix.length());
	}

	/**
	 * 換成指定平台與版本的 Package Name, 例: com.selrelin.jujufly.lite + HD, Normal = com.selrelin.jujufly.hd
	 */
	public static String convertPackageName(String packageName, PlatformType platformType, EditionType editionType) {
		String name = removePostfix(packageName, getPlatformType(packageName).getPackageNamePostfix());
		name = removePostfix(name, getEditionType(packageName).getPackageNamePostfix());
		// For a.b.game.full.tv with Combo and Normal, both suffixes come off to give a.b.game,
		// then "" and ".combo" are added, giving a.b.game.combo.
		return name + editionType.getPackageNamePostfix() + platformType.getPackageNamePostfix();
	}

	public static boolean isHDVersion(Context context) {
		return getPlatformType(context.getPackageName()) == PlatformType.HD;
	}

	public static boolean isTvVersion(Context context) {
		return getPlatformType(context.getPackageName()) == PlatformType.TV;
	}

	public static boolean isComboVersion(Context context) {
		return getPlatformType(context.getPackageName()) == PlatformType.Combo;
	}

	public static boolean isFullVersion(Context context) {
		return getEditionType(context.getPackageName()) == EditionType.Full;
	}

	public static boolean isLiteVersion(Context context) {
		return getEditionType(context.getPackageName()) == EditionType.Lite;
	}

	public static boolean isPromoVersion(Context context) {
		return getEditionType(context.getPackageName()) == EditionType.Promo;
	}

	public static boolean isPackageExist(Context context, String packageName) {
		try {
			// Existence is judged only by whether the lookup throws NameNotFoundException.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "", e);
			// Returns 0 when the app's own package cannot be looked up, with the error logged;
			// getVersionName returns null in that case.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "", e);
			return null;
		}
	}

	public static boolean isDebuggable(Context context) {
		// True when the installed app carries the debuggable flag. LogUtils.init reads this.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	// ---------------------------------------------------------------
	// # Meta Data
	// ---------------------------------------------------------------
	private static Bundle getMetaDataBundle(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the application has no meta-data entries, so callers must
			// handle null from here in either case.
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "", e);
			return null;
		}
	}

	/**
	 * Application 的 meta-data, 沒有時為 null (數字也以字串傳回)
	 */
	public static String getMetaData(Context context, String key) {
		Bundle bundle = getMetaDataBundle(context);
		Object value = bundle == null ? null : bundle.get(key);
		// String.valueOf turns values that are not strings into text; for example a Boolean true
		// becomes "true".
		return value == null ? null : String.valueOf(value);
	}

	public static boolean isMetaDataExist(Context context, String key) {
		Bundle bundle = getMetaDataBundle(context);
		return bundle != null && bundle.containsKey(key);
	}

	/**
	 * Activity 的 meta-data, 沒有時為 null
	 */
	public static String getActivityMetaData(Activity activity, String key) {
		try {
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
					PackageManager.GET_META_DATA);
			// Same null handling as getMetaData, but for the calling activity's own manifest
			// entry.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, "", e);
			return null;
		}
	}

	/**
	 * 發佈通路, 讀 meta-data SELRELIN_CHANNEL, 沒設定時為 Google
	 */
	public static CHANNEL getChannel(Context context) {
		String channel = getMetaData(context, METADATA_CHANNEL);
		// Missing or empty meta-data gives Google. Any other text must match a CHANNEL name
		// exactly, or valueOf throws IllegalArgumentException.
		return TextUtils.isEmpty(channel) ? CHANNEL.Google : CHANNEL.valueOf(channel);
	}

	/**
	 * 是否依裝置固定方向 (平板橫, 手機直)
	 */
	public static boolean isAutoRotate(Context context) {
		// Only the text "true" turns it on. A manifest boolean true also passes, because
		// getMetaData turns it into "true".
		return "true".equals(getMetaData(context, METADATA_AUTO_ROTATE));
	}

	public static String getGoogleAnalyticsAccount(Context context) {
		// This getter and the ones after it return the raw meta-data text, or null when the key is
		// absent.
		return getMetaData(context, METADATA_GOOGLE_ANALYTICS_ACCOUNT);
	}

	public static String getFacebookAppId(Context context) {
		return getMetaData(context, METADATA_FACEBOOK_APP_ID);
	}

	public static String getAdMobUnitId(Context context) {
		return getMetaData(context, METADATA_ADMOB_UNIT_ID);
	}

	public static String getAdMediationUnitId(Context context) {
		return getMetaData(context, METADATA_AD_MEDIATION_UNIT_ID);
	}

	public static String getAdWhirlUnitId(Context context) {
		return getMetaData(context, METADATA_ADWHIRL_UNIT_ID);
	}

	public static String getYoumiAppId(Context context) {
		return getMetaData(context, METADATA_YOUMI_APP_ID);
	}

	public static String getYoumiAppSecId(Context context) {
		return getMetaData(context, METADATA_YOUMI_APP_SEC_ID);
	}

	// ---------------------------------------------------------------
	// # Device
	// ---------------------------------------------------------------
	public static boolean isTablet(Context context) {
		// The mask keeps only the size bits of screenLayout, and large and xlarge both count as a
		// tablet.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isLandscape(Context context) {
		// Reads the current configuration, so the answer changes when the device rotates.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static int getDensity(Context context) {
		// The density bucket in dots per inch, such as 160 for mdpi or 320 for xhdpi.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// No active network gives false, and so does a network that is present but not yet
		// connected.
		return info != null && info.isConnected();
	}

	public static String getNetworkConnectedType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A type name such as "WIFI" or "MOBILE", or null when there is no active network.
		return info == null ? null : info.getTypeName();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null, which is treated as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isSdcardReady() {
		// Only a writable mount counts, so a read-only card returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 無法取得 (無電話功能或無權限) 時為空字串
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// The catch covers a null TelephonyManager and a SecurityException alike, and both are
			// logged at debug level only.
			return imei == null ? "" : imei;
		} catch (Exception e) {
			LogUtils.d(TAG, "IMEI not available: %1$s", e);
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		// Unlike getIMEI, this can return null, and it is passed through as is.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// ---------------------------------------------------------------
	// # Locale
	// ---------------------------------------------------------------
	public static boolean isKorean() {
		// Uses the default locale at call time, so a language change applies on the next call.
		return "ko".equals(Locale.getDefault().getLanguage());
	}

	public static boolean isSimplifiedChinese() {
		Locale locale = Locale.getDefault();
		// Only zh with country CN matches; zh alone or zh with another country gives false.
		return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
	}

	public static boolean isTraditionalChinese() {
		Locale locale = Locale.getDefault();
		// TW and HK count as traditional; every other country, and no country, gives false.
		return "zh".equals(locale.getLanguage())
				&& ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()));
	}
}
