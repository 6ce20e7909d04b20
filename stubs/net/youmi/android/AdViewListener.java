/*
 * Stand-in for the Youmi ad SDK's net.youmi.android.AdViewListener.
 */
package net.youmi.android;

public interface AdViewListener {

	void onAdViewSwitchedAd(AdView adView);

	void onConnectFailed(AdView adView);
}
