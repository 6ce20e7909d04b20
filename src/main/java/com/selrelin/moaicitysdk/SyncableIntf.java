package com.selrelin.moaicitysdk;

import android.content.Context;

import org.json.JSONException;

/**
 * Data kept on the device and synced with the MoaiCity server.
 * 
 * @param <REQ> the request the pool adds its data to
 * @param <RESP> the response the pool reads its data from
 */
public interface SyncableIntf<REQ, RESP> {
	/** Sets up the current user's record after a login or sign-up. */
	void updateDefaultUserLog(Context context);

	void beforeSync(Context context, REQ request) throws JSONException;

	void afterSync(Context context, RESP response) throws Exception;

	/** Reads what was saved on the device. */
	void restore(Context context);
}
