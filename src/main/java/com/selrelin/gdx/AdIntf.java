package com.selrelin.gdx;

/**
 * A banner ad shown over the game.
 */
public interface AdIntf {

	/**
	 * Ad sizes in px, {width, height}, one row per Resolution ordinal (XLARGE, HDPI, MDPI, LDPI):
	 * the leaderboard on XLARGE, the 320x50 dp banner on the others.
	 */
	int[][] AD_SIZES = { { 728, 90 }, { 480, 75 }, { 320, 50 }, { 240, 38 } };

	/** The banner at xhdpi, {width, height} in px. */
	int[] AD_SIZE_XHDPI = { 640, 100 };

	/** Where the ad stands on the screen. */
	static enum AdLocation {
		LEFT_CENTER, RIGHT_CENTER, TOP_CENTER, BOTTOM_CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
	}

	public void onStart();

	public void onStop();

	public void show(AdLocation location);

	public void hide();

	public boolean isShowing();

	public int getWidth();

	public int getHeight();

	public int getX();

	public int getY();

	public void setTestDevice(String deviceId);

	public String getTestDeviceId();

	public boolean isEnable();

}
