/*
 * Wraps a Youmi AdView behind AndroidAdIntf and listens to its events. The constructor initializes
 * the Youmi AdManager with an app id and secret from SysUtils, in test mode for debuggable builds,
 * then creates the view and registers itself as its listener. loadAd asks the view to refresh, and
 * each switched-in ad and each connection failure is sent to SelrelinGdx.analytics. Size comes
 * from the view itself, and the test-device methods keep no state.
 */
package com.selrelin.gdx.backends.android.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.AdViewListener;

public class SelrelinAndroidYoumi implements AndroidAdIntf, AdViewListener {
	private static final String TAG = SelrelinAndroidYoumi.class.getSimpleName();

	/**
	 * Fields of the analytics events sent by the listener callbacks; a success carries value 1 and
	 * a failure value 0.
	 */
	private static final String CATEGORY = "廣告";
	private static final String ACTION = "Youmi";
	private static final String LABEL_SUCCESS = "廣告曝光";
	private static final String LABEL_FAILURE = "取得廣告失敗";

	private static final int[] XY = new int[2];

	private final Handler mHandler;
	private AdView mAdView;

	public SelrelinAndroidYoumi(final Activity activity, final Handler handler) {
		mHandler = handler;

		String appid = SysUtils.getYoumiAppId(activity);
		String appsec = SysUtils.getYoumiAppSecId(activity);
		boolean isTestMode = SysUtils.isDebuggable(activity);
		// AdManager is initialized before the view is constructed and the listener is set.
		AdManager.init(activity, appid, appsec, 30, isTestMode);

		mAdView = new AdView(activity);
		mAdView.setAdViewListener(this);
	}

	@Override
	public int getHeight() {
		// Read from the view at call time rather than from a resolution table.
		return mAdView.getAdHeight();
	}

	@Override
	public String getTestDeviceId() {
		// No test device is supported here: this always returns null, and setTestDevice ignores
		// its argument.
		return null;
	}

	@Override
	public int getWidth() {
		return mAdView.getAdWidth();
	}

	@Override
	public int getX() {
		int x = 0;
		if (mAdView != null) {
			mAdView.getLocationOnScreen(XY);
			x = XY[0];
		}
		return x;
	}

	@Override
	public int getY() {
		int y;
		if (mAdView == null) {
			y = 0;
		} else {
			mAdView.getLocationOnScreen(XY);
			y = XY[1];
		}
		return y;
	}

	@Override
	public void hide() {
		// With no handler the request is only logged; otherwise message 2 asks the handler owner
		// to hide the ad.
		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot hide Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 2: hide ad
			mHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public boolean isEnable() {
		return true;
	}

	@Override
	public boolean isShowing() {
		// True only when the view has a parent and is visible.
		return (mAdView != null && mAdView.getParent() != null && mAdView.getVisibility() == View.VISIBLE);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void setTestDevice(final String deviceId) {

	}

	@Override
	public void show(final AdIntf.AdLocation location) {
		// arg1 carries the AdLocation ordinal for the handler owner to place the ad.
		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot show Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 1: show ad
			mHandler.sendMessage(Message.obtain(mHandler, 1, location.ordinal(), 0));
		}
	}

	@Override
	public RelativeLayout.LayoutParams createParam(final Context context) {
		final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		return param;
	}

	@Override
	public View getAdView() {
		return mAdView;
	}

	@Override
	public void loadAd() {
		LogUtils.d(TAG, "Load Ad");
		// Asks the existing view for a new ad; outcomes are reported through the two listener
		// callbacks below.
		mAdView.refreshAd();
	}

	@Override
	public void onAdViewSwitchedAd(final AdView adview) {
		// Counts each ad switched into the view as an exposure, with value 1.
		SelrelinGdx.log.d(this, "onAdViewSwitchedAd");
		SelrelinGdx.analytics.trackEvent(CATEGORY, ACTION, LABEL_SUCCESS, 1);
	}

	@Override
	public void onConnectFailed(final AdView adview) {
		// Counts each failed connection, with value 0.
		SelrelinGdx.log.d(this, "onConnectFailed");
		SelrelinGdx.analytics.trackEvent(CATEGORY, ACTION, LABEL_FAILURE, 0);
	}

}
