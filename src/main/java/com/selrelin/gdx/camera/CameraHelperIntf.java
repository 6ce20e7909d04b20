package com.selrelin.gdx.camera;

/**
 * Maps the device's screen to one of the game's virtual resolutions.
 */
public interface CameraHelperIntf {

	/** The virtual resolution for this screen, never null. */
	public Resolution findVirtualResolution();

	/** Whether this build can run on this screen. */
	public boolean isSupport();

	/** Whether the screen is larger than the largest virtual resolution covers. */
	public boolean isOverScale();

	/** Logs the screen data of a device that did not map cleanly. */
	public void logUnknownDevice();

}
