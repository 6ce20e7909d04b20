/*
 * Stand-in for a part of the HODO ad SDK (com.alteto) that is missing: the splash ad screen. Nothing starts it here
 * (it is not in the manifest), so adFinish has no splash to close.
 */
package com.alteto;

import android.app.Activity;

public class SplashaActivity extends Activity {

	public static void adFinish() {
	}
}
