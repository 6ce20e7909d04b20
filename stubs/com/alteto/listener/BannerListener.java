/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: a banner page's load result.
 */
package com.alteto.listener;

public interface BannerListener {

	void onFinish();

	void onError(String msg);
}
