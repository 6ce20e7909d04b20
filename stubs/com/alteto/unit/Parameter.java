/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: its settings. There is no HODO server here;
 * the banner URL names the same placeholder host as HodoADView's click upload.
 */
package com.alteto.unit;

import android.content.Context;

import com.alteto.SplashaActivity;

public class Parameter {

	public static String bannerUrl = "http://sdk-host.example/sdk_slave/banner.php";
	/** Page links that start with this are SDK commands (HodoCmd). */
	public static String cmdUrl = "hodo://";
	public static boolean isSplasha = false;
	public static boolean isUpload = false;
	public static boolean qwdwq = false;

	public static void getParamete(Context context) {
		isSplasha = context instanceof SplashaActivity;
	}
}
