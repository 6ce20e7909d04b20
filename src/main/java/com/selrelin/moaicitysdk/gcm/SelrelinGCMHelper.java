package com.selrelin.moaicitysdk.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.selrelin.common.utils.LogUtils;

/**
 * One-time GCM registration for the host app.
 */
public class SelrelinGCMHelper {
	// The Google project number (GCM sender id) the device registers with
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	private static final String TAG = SelrelinGCMHelper.class.getSimpleName();
	
	/**
	 * null means not tried yet, TRUE means init succeeded, FALSE means it failed. init runs only
	 * once per process either way, and a failure is not retried.
	 */
	private static Boolean mIsInit = null;
	
	public static void init(Context context) {
		if(mIsInit == null) {
			try {
				// Get GCM registration id
		        GCMRegistrar.checkDevice(context);
		        GCMRegistrar.checkManifest(context);
		        final String regId = GCMRegistrar.getRegistrationId(context);

		        // Check if regid already presents
		        if (regId.equals("")) {
		          // Register with GCM
		          GCMRegistrar.register(context, SENDER_ID);
		          LogUtils.d(TAG, "Registered new GCM");
		        } else {
		          // Device is already registered on GCM Server
		          LogUtils.d(TAG, "GCM Already registered");
		        }
		        
		        mIsInit = Boolean.TRUE;
			} catch(Exception e) {
				LogUtils.d(TAG, "Init GCM Exception: %s", LogUtils.getStackTrace(e));
				mIsInit = Boolean.FALSE;
			}
		}
	}

	// Registers with GCM again, only if init succeeded
	public static void resendRegIntent(Context context) {
		// The null check must come first, because unboxing a null Boolean throws.
		if(mIsInit != null && mIsInit) {
			GCMRegistrar.register(context, SENDER_ID);
		}
	}
}
