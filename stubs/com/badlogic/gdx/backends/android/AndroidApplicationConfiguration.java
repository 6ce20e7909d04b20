/*
 * Stand-in for libGDX's Android backend (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration):
 * the settings the game passes to AndroidApplication.initialize.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

	/** GLES 2.0 wanted (nothing is drawn here) */
	public boolean useGL20 = false;

	/** Gdx.input reads the accelerometer */
	public boolean useAccelerometer = true;

	/** the compass (not read here) */
	public boolean useCompass = true;

	/** the screen stays on while the game runs */
	public boolean useWakelock = false;

}
