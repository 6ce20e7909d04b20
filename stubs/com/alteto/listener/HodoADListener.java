/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: what HodoADView tells the app.
 */
package com.alteto.listener;

public interface HodoADListener {

	void onFailed(String msg);

	void onGetBanner();

	void onBannerChange();
}
