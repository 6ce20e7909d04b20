/*
 * Wraps a mediated AdMob AdView, always in the standard banner size, with a unit id read through
 * SysUtils. Like the other wrappers, it loads ads directly and shows or hides them by posting
 * messages 1 and 2 to the supplied handler. It also records the last location passed to show,
 * which getLocation returns. Reported width and height use AD_SIZE_XHDPI for the XLARGE resolution
 * and the AD_SIZES table otherwise.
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

public class SelrelinAndroidMediation implements AndroidAdIntf {
	private static final String TAG = SelrelinAndroidMediation.class.getSimpleName();

	private static final int[] XY = new int[2];

	/**
	 * Returned by getLocation until the first call to show.
	 */
	private AdIntf.AdLocation mLocation = AdIntf.AdLocation.BOTTOM_CENTER;
	private String mTestDeviceId;
	private Activity mActivity;
	private final Handler mHandler;
	private final AdView mAdView;

	public SelrelinAndroidMediation(final Activity activity, final Handler handler) {
		mActivity = activity;
		mHandler = handler;
		final String adUnitId = SysUtils.getAdMediationUnitId(activity);
		mAdView = new AdView(activity, AdSize.BANNER, adUnitId);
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
		// Recorded before the handler check, so the location changes even when no message can be
		// sent.
		mLocation = location;

		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot show Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 1: show ad
			mHandler.sendMessage(Message.obtain(mHandler, 1, location.ordinal(), 0));
		}
	}

	public AdIntf.AdLocation getLocation() {
		return mLocation;
	}

	@Override
	public void loadAd() {
		AdRequest adRequest = new AdRequest();
		// Test device is used only in debuggable builds with a non-empty id from SelrelinGdx.ad.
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
	public int getWidth() {
		int width = 0;
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		// XLARGE is checked first, so it takes AD_SIZE_XHDPI even if AD_SIZES has a row for it;
		// any other resolution past the table gives 0.
		if (res == Resolution.XLARGE) {
			width = AD_SIZE_XHDPI[0];
		} else if (res.ordinal() < AD_SIZES.length) {
			final int[] size = AD_SIZES[res.ordinal()];
			width = size[0];
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height;
		final Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		// Same order as getWidth: XLARGE first, then the table, and 0 for a resolution with no
		// row.
		if (res == Resolution.XLARGE) {
			height = AD_SIZE_XHDPI[1];
		} else if (res.ordinal() >= AD_SIZES.length) {
			height = 0;
		} else {
			final int[] size = AD_SIZES[res.ordinal()];
			height = size[1];
		}
		return height;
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
			// Fills the shared static XY buffer with the view's screen position; element 0 is x.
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
