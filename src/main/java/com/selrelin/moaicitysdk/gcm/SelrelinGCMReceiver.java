/*
 * Routes push broadcasts to SelrelinGCMIntentService by returning its class name to the base
 * receiver.
 */
package com.selrelin.moaicitysdk.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class SelrelinGCMReceiver extends GCMBroadcastReceiver {
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return SelrelinGCMIntentService.class.getName();
	}
}
