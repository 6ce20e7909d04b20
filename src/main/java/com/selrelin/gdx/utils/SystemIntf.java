/*
 * Platform queries for the game: build flavour, device kind, language, sales channel and package
 * names, plus a few helpers and actions such as dp-to-px conversion, uptime, a settings dialog and
 * opening URLs.
 */
package com.selrelin.gdx.utils;

/**
 * The device and the build the game runs on.
 */
public interface SystemIntf {

	/** Sales channels; the same names as com.selrelin.common.utils.SysUtils.CHANNEL. */
	static enum CHANNEL {
		Google, Gapit, Ubinuri, Skt, Asus, Amazon, GFan, MM;
	}

	public boolean isDebuggable();

	public boolean isTablet();

	public boolean isTV();

	public boolean isFullVersion();

	public boolean isLiteVersion();

	public boolean isPromoVersion();

	public String getPackageName();

	public String convertToHDPackageName(String normalName);

	public CHANNEL getChannel();

	public long uptimeMillis();

	/**
	 * Converts density-independent pixels to whole screen pixels.
	 */
	public int dip2px(float dp);

	public String getDevice();

	/**
	 * isKorean and the Chinese checks below cover the same questions.
	 */
	@Deprecated
	public boolean isLangChinese();

	@Deprecated
	public boolean isLangKorea();

	public boolean isKorean();

	public boolean isSimplifiedChinese();

	public boolean isTraditionalChinese();

	public void showSettingDialog();

	public void openURL(String url);

}
