/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the init result and the enable/disable
 * commands, heard by HodoADView.
 */
package com.alteto.listener;

public interface ControllerListener {

	void onInitDone();

	void onInitFailed();

	void onEnable();

	void onDisable();
}
