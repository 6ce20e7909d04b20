/*
 * Wraps a Google AdMob AdView behind the AndroidAdIntf contract. The view is created once in the
 * constructor, with a unit id read through SysUtils and a size picked by getBannserSize, and
 * loadAd loads a fresh request into it. Showing and hiding are not done here: show posts message 1
 * with the location ordinal in arg1, and hide posts message 2, to the handler given at
 * construction, whose owner must act on them. Size queries come from the AD_SIZES table by virtual
 * resolution, while position queries read the view's on-screen location.
 */
package com.selrelin.gdx.backends.android.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.Resolution;

public class SelrelinAndroidAdMob implements AndroidAdIntf {
	private static final String TAG = SelrelinAndroidAdMob.class.getSimpleName();

	/**
	 * Two-element buffer filled by getLocationOnScreen; it is static and shared by every instance,
	 * so it is read right after the call that fills it.
	 */
	private static final int[] XY = new int[2];

	/**
	 * Stored and returned only by setTestDevice and getTestDeviceId.
	 */
	private String mTestDeviceId;
	private Activity mActivity;
	private final Handler mHandler;
	private final AdView mAdView;

	public SelrelinAndroidAdMob(final Activity activity, final Handler handler) {
		mActivity = activity;
		mHandler = handler;
		final String adUnitId = SysUtils.getAdMobUnitId(activity);

		final AdSize adSize = getBannserSize(activity);
		mAdView = new AdView(activity, adSize, adUnitId);
	}

	/**
	 * Tablets always get a leaderboard; other devices get one only when the virtual resolution is
	 * XLARGE, and the standard banner otherwise. It reads SelrelinGdx.system and cameraHelper, so
	 * both must be set before the constructor runs.
	 */
	public static AdSize getBannserSize(final Activity activity) {
		AdSize adSize = AdSize.BANNER;
		if (SelrelinGdx.system.isTablet()) {
			adSize = AdSize.IAB_LEADERBOARD;
		} else {
			final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
			if (res == Resolution.XLARGE) {
				adSize = AdSize.IAB_LEADERBOARD;
			}
		}
		return adSize;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	@Override
	public RelativeLayout.LayoutParams createParam(final Context context) {
		final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		return param;
	}

	@Override
	public AdView getAdView() {
		return mAdView;
	}

	@Override
	public void show(final AdIntf.AdLocation location) {
		// With no handler the request is only logged, and the ad stays as it was.
		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot show Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 1: show ad
			mHandler.sendMessage(Message.obtain(mHandler, 1, location.ordinal(), 0));
		}
	}

	@Override
	public void loadAd() {
		AdRequest adRequest = new AdRequest();
		// A test device is added only in debuggable builds with a non-empty id. The id comes from
		// SelrelinGdx.ad, not from mTestDeviceId.
		if (SysUtils.isDebuggable(mActivity)) {
			final String testDeviceId = SelrelinGdx.ad.getTestDeviceId();
			if (!TextUtils.isEmpty(testDeviceId)) {
				// for test ad
				adRequest.addTestDevice(testDeviceId);
			}
		}
		mAdView.loadAd(adRequest);
	}

	@Override
	public void hide() {
		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot hide Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 2: hide ad
			mHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public boolean isShowing() {
		// True only when the view has a parent and is visible, so a view never added to a layout
		// reports false.
		return (mAdView != null && mAdView.getParent() != null && mAdView.getVisibility() == View.VISIBLE);
	}

	@Override
	public int getWidth() {
		int width = 0;
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		// Width comes from the table, not the view, indexed by the virtual resolution ordinal; a
		// resolution with no row gives 0.
		if (res.ordinal() < AD_SIZES.length) {
			final int[] size = AD_SIZES[res.ordinal()];
			width = size[0];
		}
		return width;
	}

	@Override
	public int getHeight() {
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		// Same lookup as getWidth; a resolution past the end of the table gives height 0.
		if (res.ordinal() >= AD_SIZES.length) {
			return 0;
		} else {
			final int[] size = AD_SIZES[res.ordinal()];
			return size[1];
		}
	}

	@Override
	public void setTestDevice(final String deviceId) {
		mTestDeviceId = deviceId;
	}

	@Override
	public String getTestDeviceId() {
		return mTestDeviceId;
	}

	@Override
	public int getX() {
		int x = 0;
		if (mAdView != null) {
			// Fills XY with the view's screen position in pixels; element 0 is x and element 1 is
			// y.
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
	public boolean isEnable() {
		return true;
	}

}
