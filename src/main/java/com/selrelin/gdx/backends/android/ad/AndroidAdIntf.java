package com.selrelin.gdx.backends.android.ad;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrelin.gdx.AdIntf;

/**
 * An ad whose view SelrelinAndroidApplication places in its RelativeLayout.
 */
public interface AndroidAdIntf extends AdIntf {

	/** The layout params the ad view is placed with. */
	public RelativeLayout.LayoutParams createParam(Context context);

	public View getAdView();

	public void loadAd();

}
