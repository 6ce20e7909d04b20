package com.selrelin.gdx.backends.android;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.selrelin.common.utils.SysUtils;
import com.selrelin.gdx.SelrelinGdx;
import com.selrelin.gdx.camera.CameraHelperIntf;
import com.selrelin.gdx.camera.Resolution;

/**
 * Picks the virtual resolution by the short side of the screen in px: XLARGE from 720, HDPI from
 * 480, MDPI from 320, LDPI below (720 and 480 each 1.5 times the next). The HD build runs
 * on XLARGE only; a screen more than 1.5 times XLARGE is over scale. The result is fixed when
 * the helper is made and does not change with rotation.
 */
public class SelrelinAndroidCameraHelper implements CameraHelperIntf {

	private static final int SHORT_SIDE_XLARGE = 720;
	private static final int SHORT_SIDE_HDPI = 480;
	private static final int SHORT_SIDE_MDPI = 320;

	private final Context mContext;
	private final int mShortSide;
	private final Resolution mResolution;

	public SelrelinAndroidCameraHelper(Context context) {
		mContext = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mShortSide = Math.min(dm.widthPixels, dm.heightPixels);
		if (mShortSide >= SHORT_SIDE_XLARGE) {
			mResolution = Resolution.XLARGE;
		} else if (mShortSide >= SHORT_SIDE_HDPI) {
			mResolution = Resolution.HDPI;
		} else if (mShortSide >= SHORT_SIDE_MDPI) {
			mResolution = Resolution.MDPI;
		} else {
			mResolution = Resolution.LDPI;
		}
	}

	@Override
	public Resolution findVirtualResolution() {
		return mResolution;
	}

	@Override
	public boolean isSupport() {
		return !SysUtils.isHDVersion(mContext) || mResolution == Resolution.XLARGE;
	}

	@Override
	public boolean isOverScale() {
		return mShortSide > SHORT_SIDE_XLARGE * 1.5f;
	}

	@Override
	public void logUnknownDevice() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		SelrelinGdx.log.i(this, "Unknown Device: %1$s %2$s, %3$sx%4$s px, %5$s dpi, Resolution: %6$s",
				Build.MANUFACTURER, Build.MODEL, dm.widthPixels, dm.heightPixels, dm.densityDpi, mResolution);
	}

}
