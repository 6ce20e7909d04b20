/*
 * Stand-in for the Youmi ad SDK's net.youmi.android.AdView: a plain View of a 320x50 dp banner. With no Youmi server
 * a refresh can't connect, so the listener hears onConnectFailed.
 */
package net.youmi.android;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private static final int WIDTH_DP = 320;
	private static final int HEIGHT_DP = 50;

	private AdViewListener mListener;

	public AdView(Activity activity) {
		super(activity);
	}

	public void setAdViewListener(AdViewListener listener) {
		mListener = listener;
	}

	public int getAdWidth() {
		return (int) (WIDTH_DP * getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getAdHeight() {
		return (int) (HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void refreshAd() {
		if (mListener != null) {
			mListener.onConnectFailed(this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getAdWidth(), getAdHeight());
	}
}
