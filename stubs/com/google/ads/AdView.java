/*
 * Stand-in for the legacy AdMob SDK's com.google.ads.AdView: a plain View of the ad size asked for (dp scaled by the
 * display density). Nothing goes to the network and nothing is drawn.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize mAdSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdSize = adSize;
	}

	public void loadAd(AdRequest adRequest) {
		// No ad server here: the view stays plain.
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mAdSize.getWidth() * density + 0.5f),
				(int) (mAdSize.getHeight() * density + 0.5f));
	}
}
