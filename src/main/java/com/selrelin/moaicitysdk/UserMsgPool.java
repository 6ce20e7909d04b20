package com.selrelin.moaicitysdk;

import android.content.Context;

import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import org.json.JSONArray;

/**
 * The news of MoaiCity: each message has Title, Content and Date (epoch milliseconds).
 */
public class UserMsgPool extends BasePool {
	private static final UserMsgPool INSTANCE = new UserMsgPool();

	private UserMsgPool() {
		super("UserMsgs");
	}

	public static UserMsgPool getInstance() {
		return INSTANCE;
	}

	/** Newest first, as the server sends them; never null. */
	public static JSONArray getMsgList() {
		synchronized (INSTANCE) {
			JSONArray msgs = INSTANCE.mData.optJSONArray(INSTANCE.mName);
			return msgs == null ? new JSONArray() : msgs;
		}
	}

	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONArray msgs = response.optJSONArray(mName);
		if (msgs != null) {
			put(mData, mName, msgs);
			save(context);
		}
	}
}
