/*
 * Sends analytics through the older Google EasyTracker, whose ga_* settings come from a
 * ParameterLoader that answers keys in code. onStart records the activity start, then starts a
 * background thread that sets custom variables for channel, edition and key-app version and logs a
 * page view named after the activity class. The loader is static and built once from the
 * application context, so later init calls reuse it. The remaining methods forward straight to the
 * shared tracker.
 */
package com.selrelin.common.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.ParameterLoader;
import com.selrelin.common.utils.BillingUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.StopWatchUtils;
import com.selrelin.common.utils.SysUtils;

public class AnalyticsGoogle implements AnalyticsIntf {
	private static final String CV_EDITION = "Edition";
	private static final String CV_EDITION_PAID = "Paid";
	private static final String CV_EDITION_FREE = "Free";
	private static final String CV_VERSION_KEY = "KeyVersion";

	/**
	 * Custom-variable slot indices passed to setCustomVar; each slot carries one name/value pair.
	 */
	private static final int IDX_CHANNEL = 1;
	private static final int IDX_EDITION = 2;
	private static final int IDX_VERSION_KEY = 4;

	/**
	 * Created on the first init and kept for the process; it holds the application context, not an
	 * activity.
	 */
	private static MyParameterLoader mParameterLoader;

	public AnalyticsGoogle() {
	}

	@Override
	public void init(Activity activity) {
		if (mParameterLoader == null) {
			mParameterLoader = new MyParameterLoader(activity.getApplicationContext());
		}

		// The tracker asks this loader for its settings instead of reading them from resources.
		EasyTracker.getTracker().setContext(activity, mParameterLoader);
	}

	@Override
	public void onStart(Activity activity) {
		EasyTracker.getTracker().trackActivityStart(activity);

		// The thread gets the activity itself, because the activity's class name becomes the page
		// path.
		new InitThread(activity).start();
	}

	@Override
	public void onRetainNonConfigurationInstance() {
		EasyTracker.getTracker().trackActivityRetainNonConfigurationInstance();
	}

	@Override
	public void onStop(Activity activity) {
		EasyTracker.getTracker().trackActivityStop(activity);
	}

	@Override
	public void trackEvent(String category, String action, String label, long value) {
		// The value is narrowed to int, so values outside int range wrap: for example, 4294967301
		// (2^32 + 5) becomes 5.
		EasyTracker.getTracker().trackEvent(category, action, label, (int) value);
	}

	@Override
	public void trackPageView(String pageUrl) {
		EasyTracker.getTracker().trackPageView(pageUrl);
	}

	@Override
	public void dispatch() {
		EasyTracker.getTracker().dispatch();
	}

	private static class MyParameterLoader implements ParameterLoader {
		private final Context mContext;

		public MyParameterLoader(Context context) {
			mContext = context;
		}

		@Override
		public String getString(String key) {
			// Only ga_api_key has an answer; any other string key returns null.
			String result = null;
			if ("ga_api_key".equals(key)) {
				result = SysUtils.getGoogleAnalyticsAccount(mContext);
				LogUtils.d("Analytics", "Google Analytics Key: %s", result);
			}
			return result;
		}

		@Override
		public boolean getBoolean(String key) {
			// Unknown keys return false. Automatic activity tracking is off because onStart and
			// onStop report activity start and stop themselves.
			boolean result = false;
			if ("ga_debug".equals(key)) {
				result = SysUtils.isDebuggable(mContext);
			} else if ("ga_auto_activity_tracking".equals(key)) {
				result = false;
			} else if ("ga_anonymizeIp".equals(key)) {
				result = false;
			} else if ("ga_dryRun".equals(key)) {
				result = false;
			}
			return result;
		}

		@Override
		public int getInt(String key, int defaultValue) {
			// Sets a 30 dispatch period and a 100 sample rate; any other key gets the caller's
			// default.
			int res = defaultValue;
			if ("ga_dispatchPeriod".equals(key)) {
				res = 30;
			} else if ("ga_sampleRate".equals(key)) {
				res = 100;
			}
			return res;
		}
	}

	private static class InitThread extends Thread {
		private final Context mContext;

		public InitThread(Context context) {
			mContext = context;
		}

		@Override
		public void run() {
			StopWatchUtils s = StopWatchUtils.init("Init");
			{
				String channel = SysUtils.getChannel(mContext).name();
				// The checks run in order, so an app that is both HD and Combo gets only "_HD",
				// for example "MARKET_HD" for a channel named MARKET.
				if (SysUtils.isHDVersion(mContext)) {
					channel += "_HD";
				} else if (SysUtils.isComboVersion(mContext)) {
					channel += "_Combo";
				} else if (SysUtils.isTvVersion(mContext)) {
					channel += "_Tv";
				}
				// The channel slot stores the suffixed channel label as the name and the app's
				// version name as the value.
				EasyTracker.getTracker().getGoogleAnalyticsTracker().setCustomVar(IDX_CHANNEL, channel, SysUtils.getVersionName(mContext), 1);

				// Each s.start opens a new timed section; all sections are printed together by
				// stopAndPrint at the end.
				s.start("Billing");
				if (BillingUtils.isUnlock(mContext)) {
					EasyTracker.getTracker().getGoogleAnalyticsTracker().setCustomVar(IDX_EDITION, CV_EDITION, CV_EDITION_PAID, 1);
				} else {
					EasyTracker.getTracker().getGoogleAnalyticsTracker().setCustomVar(IDX_EDITION, CV_EDITION, CV_EDITION_FREE, 1);
				}

				s.start("Key");
				// Null when no companion key package is installed, and in that case no key custom
				// variable is set.
				String keyVersion = getKeyVersionName(mContext);
				if (!TextUtils.isEmpty(keyVersion)) {
					EasyTracker.getTracker().getGoogleAnalyticsTracker().setCustomVar(IDX_VERSION_KEY, CV_VERSION_KEY, keyVersion, 1);
				}

				s.start("PageView");
				// The page path is "/" plus the simple class name, so an activity class
				// MainActivity is tracked as "/MainActivity".
				String clazz = mContext.getClass().getSimpleName();
				EasyTracker.getTracker().trackPageView("/" + clazz);
			}
			s.stopAndPrint("AnalyticsUtils");
		}

		private static String getKeyVersionName(Context context) {
			String result = null;
			String pkg = context.getPackageName();
			// A package that already ends in ".key" is not looked up. Otherwise "com.x.app" looks
			// up "com.x.app.key" and returns its versionName, and a missing package leaves the
			// result null.
			if (!pkg.endsWith(".key")) {
				String keyPkg = pkg + ".key";
				try {
					PackageInfo packageInfo = context.getPackageManager().getPackageInfo(keyPkg, 0);
					result = packageInfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
				}
			}
			return result;
		}
	}
}
