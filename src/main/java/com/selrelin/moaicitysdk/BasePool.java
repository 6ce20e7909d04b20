package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.common.utils.IOUtils;
import com.selrelin.common.utils.LogUtils;
import com.selrelin.common.utils.StringUtils;
import com.selrelin.moaicitysdk.vo.SyncRequestVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pool's data on the device: one JSON object, written encrypted to a private file (named after
 * the pool) on each change and read back by restore. Pools of user data keep one record per user
 * key. Changes the server must learn of wait as logs in the record: a sync sends them, and its
 * answer drops the ones sent.
 */
abstract class BasePool implements SyncableIntf<SyncRequestVO, SyncResponseVO> {
	protected final String TAG = getClass().getSimpleName();

	/** The name of the pool's part of a sync request and response, and of its file. */
	protected final String mName;

	protected JSONObject mData = new JSONObject();

	/** How many logs the last sync request carried. */
	private int mSentLogCount;

	BasePool(String name) {
		mName = name;
	}

	@Override
	public synchronized void restore(Context context) {
		InputStream in = null;
		mData = new JSONObject();
		try {
			in = context.openFileInput(mName);
			String encryptText = IOUtils.toString(in, "UTF-8");
			mData = new JSONObject(StringUtils.decrypt(MoaiCitySdkUtils.getIMEI(context), encryptText));
		} catch (FileNotFoundException e) {
			LogUtils.d(TAG, "Nothing saved in %1$s", mName);
		} catch (Exception e) {
			LogUtils.e(TAG, "Restore %1$s exception", e, mName);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	protected synchronized void save(Context context) {
		MoaiCitySdkUtils.writeFile(context, mData.toString(), mName);
	}

	/** The current user's record, made empty when there is none yet. */
	protected synchronized JSONObject getUserRecord() {
		return getObject(mData, MoaiCitySdkUtils.getUser().getUserKey());
	}

	/**
	 * After a sign-up or log-in: what the default (guest) user did on this device, with the logs
	 * not yet sent, becomes the new user's when this device holds nothing of that user yet.
	 */
	@Override
	public synchronized void updateDefaultUserLog(Context context) {
		String key = MoaiCitySdkUtils.getUser().getUserKey();
		JSONObject guest = mData.optJSONObject(MoaiCitySdkConsts.GUEST_USER_KEY);
		if (guest != null && !mData.has(key)) {
			put(mData, key, guest);
			mData.remove(MoaiCitySdkConsts.GUEST_USER_KEY);
		}
		save(context);
	}

	@Override
	public void beforeSync(Context context, SyncRequestVO request) throws JSONException {
	}

	@Override
	public void afterSync(Context context, SyncResponseVO response) throws Exception {
	}

	/** Hands the current user's logs to the sync request. */
	protected synchronized void putLogs(SyncRequestVO request) throws JSONException {
		JSONArray logs = getUserRecord().optJSONArray("Logs");
		mSentLogCount = logs == null ? 0 : logs.length();
		request.put(mName + "Logs", logs == null ? new JSONArray() : new JSONArray(logs.toString()));
	}

	/** Keeps a change for the next sync. */
	protected synchronized void addLog(JSONObject log) {
		JSONObject record = getUserRecord();
		JSONArray logs = record.optJSONArray("Logs");
		if (logs == null) {
			logs = new JSONArray();
			put(record, "Logs", logs);
		}
		logs.put(log);
	}

	/**
	 * Drops the logs the last sync carried.
	 * 
	 * @return the logs made since that sync began
	 */
	protected synchronized JSONArray removeSentLogs(JSONObject record) {
		JSONArray logs = record.optJSONArray("Logs");
		JSONArray left = new JSONArray();
		for (int i = mSentLogCount; logs != null && i < logs.length(); i++) {
			left.put(logs.opt(i));
		}
		put(record, "Logs", left);
		mSentLogCount = 0;
		return left;
	}

	protected synchronized void log() {
		LogUtils.d(TAG, "%1$s: %2$s", mName, getUserRecord());
	}

	/** The object under the name, made empty when there is none. */
	static JSONObject getObject(JSONObject parent, String name) {
		JSONObject o = parent.optJSONObject(name);
		if (o == null) {
			o = new JSONObject();
			put(parent, name, o);
		}
		return o;
	}

	/** JSONObject.put fails only for a null name, which no pool uses. */
	static void put(JSONObject o, String name, Object value) {
		try {
			o.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
