/*
 * A no-op ad. Every method does nothing or returns 0, false or null, including createParam and
 * getAdView, so it gives no view to place.
 */
package com.selrelin.gdx.backends.android.ad;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrelin.gdx.AdIntf;

/**
 * No ad: nothing is shown and nothing is posted, so it needs no layout. Its size is 0.
 */
public class SelrelinAndroidNoAd implements AndroidAdIntf {

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void show(final AdIntf.AdLocation location) {
	}

	@Override
	public void hide() {
	}

	@Override
	public boolean isShowing() {
		// Stays false even after show.
		return false;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public void setTestDevice(final String deviceId) {
	}

	@Override
	public String getTestDeviceId() {
		return null;
	}

	@Override
	public boolean isEnable() {
		// Disabled, so it reports no ad to show.
		return false;
	}

	@Override
	public RelativeLayout.LayoutParams createParam(final Context context) {
		return null;
	}

	@Override
	public View getAdView() {
		return null;
	}

	@Override
	public void loadAd() {
	}

}
