/*
 * Wraps an AdWhirlLayout behind AndroidAdIntf. The constructor builds the layout with a unit id
 * from SysUtils, sets AdWhirl test mode from whether the app is debuggable, and caps the layout to
 * a width and height looked up in AD_SIZES for the current virtual resolution. Those two values
 * are stored once and returned by getWidth and getHeight. Showing and hiding go through the
 * supplied handler as message 1, carrying the location ordinal, and message 2.
 */
package com.selrelin.gdx.backends.android.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlTargeting;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.AdIntf;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.Resolution;

public class SelrelinAndroidAdWhirl implements AndroidAdIntf {
	private static final String TAG = SelrelinAndroidAdWhirl.class.getSimpleName();

	private static final int[] XY = new int[2];

	private final Handler mHandler;
	private final AdWhirlLayout mAdView;
	private String mTestDeviceId;

	// ============================================================
	// Constructor
	// ============================================================
	public SelrelinAndroidAdWhirl(final Activity activity, final Handler handler) {
		mHandler = handler;

		String adUnitId = SysUtils.getAdWhirlUnitId(activity);

		mAdView = new AdWhirlLayout(activity, adUnitId);
		// Called on the class rather than on this layout, with the flag read from
		// SelrelinGdx.system.
		AdWhirlTargeting.setTestMode(SelrelinGdx.system.isDebuggable());

		Resolution res = SelrelinGdx.cameraHelper.findVirtualResolution();
		// If the resolution has no row in AD_SIZES, both sizes stay 0 and no maximum is set on the
		// layout.
		if (res.ordinal() < AD_SIZES.length) {
			final int[] size = AD_SIZES[res.ordinal()];
			mAdWidth = size[0];
			mAdHeight = size[1];
			mAdView.setMaxWidth(mAdWidth);
			mAdView.setMaxHeight(mAdHeight);
		}
	}

	@Override
	public RelativeLayout.LayoutParams createParam(final Context context) {
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		return param;
	}

	@Override
	public View getAdView() {
		return mAdView;
	}

	@Override
	public void loadAd() {
	}

	/**
	 * The handler owner reads arg1 as the AdLocation ordinal; with no handler the call is only
	 * logged.
	 */
	@Override
	public void show(final AdIntf.AdLocation location) {
		if (mHandler == null) {
			SelrelinGdx.log.d(TAG, "Cannot show Ad, Please set \"%1$s\" first",
					"ADMOB_PUBLISHER_ID");
		} else {
			// 1: show ad
			mHandler.sendMessage(Message.obtain(mHandler, 1, location.ordinal(), 0));
		}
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
		// True only when the layout has a parent and is visible.
		return (mAdView != null && mAdView.getParent() != null && mAdView.getVisibility() == View.VISIBLE);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	/**
	 * Fixed at construction, so a later change of virtual resolution does not update them.
	 */
	private int mAdWidth;
	private int mAdHeight;

	@Override
	public int getWidth() {
		LogUtils.d(TAG, "Ad Width: %1$s", mAdWidth);
		return mAdWidth;
	}

	@Override
	public int getHeight() {
		LogUtils.d(TAG, "Ad Width: %1$s", mAdHeight);
		return mAdHeight;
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
			// Fills the shared static XY buffer with the layout's screen position; element 0 is x.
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
