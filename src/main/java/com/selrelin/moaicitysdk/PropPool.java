package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncRequestVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Named values per user. A set value is also kept as changed until a sync hands it to the
 * server; the answer gives all the user's values, over which the values changed meanwhile stay.
 */
class PropPool extends BasePool {
	private JSONObject mSent = new JSONObject();

	PropPool(String name) {
		super(name);
	}

	/** @return null when the user has no such value */
	synchronized String get(String code) {
		JSONObject values = getObject(getUserRecord(), "Values");
		return values.has(code) ? values.optString(code) : null;
	}

	synchronized void set(Context context, String code, String value) {
		JSONObject record = getUserRecord();
		put(getObject(record, "Values"), code, value);
		put(getObject(record, "Changed"), code, value);
		save(context);
	}

	synchronized List<String> getCodes() {
		List<String> codes = new ArrayList<String>();
		Iterator<String> keys = getObject(getUserRecord(), "Values").keys();
		while (keys.hasNext()) {
			codes.add(keys.next());
		}
		return codes;
	}

	@Override
	public synchronized void beforeSync(Context context, SyncRequestVO request) throws JSONException {
		mSent = new JSONObject(getObject(getUserRecord(), "Changed").toString());
		request.put(mName, mSent);
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONObject record = getUserRecord();
		JSONObject changed = getObject(record, "Changed");
		Iterator<String> sent = mSent.keys();
		while (sent.hasNext()) {
			String code = sent.next();
			if (mSent.optString(code).equals(changed.optString(code, null))) {
				changed.remove(code);
			}
		}
		mSent = new JSONObject();

		JSONObject server = response.optJSONObject(mName);
		if (server != null) {
			Iterator<String> codes = changed.keys();
			while (codes.hasNext()) {
				String code = codes.next();
				server.put(code, changed.get(code));
			}
			put(record, "Values", server);
		}
		save(context);
	}
}
