package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import org.json.JSONObject;

/**
 * Values the server sets for the game, the same for every user.
 */
public class CustomPropPool extends BasePool {
	private static final CustomPropPool INSTANCE = new CustomPropPool();

	private CustomPropPool() {
		super("CustomProps");
	}

	public static CustomPropPool getInstance() {
		return INSTANCE;
	}

	/** @return null when the server set no such value */
	public static String getCustomProp(String name) {
		synchronized (INSTANCE) {
			JSONObject props = INSTANCE.mData.optJSONObject(INSTANCE.mName);
			return props == null ? null : props.optString(name, null);
		}
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONObject props = response.optJSONObject(mName);
		if (props != null) {
			put(mData, mName, props);
			save(context);
		}
	}
}
