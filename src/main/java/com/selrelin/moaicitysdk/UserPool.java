package com.selrelin.moaicitysdk;

import android.content.Context;
import android.text.TextUtils;

import com.selrelin.common.utils.LogUtils;
import com.selrelin.moaicitysdk.vo.ExtUserVO;
import com.selrelin.moaicitysdk.vo.SyncResponseVO;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The users of this device by user key, the guest among them. The same user object is handed out
 * until updateUser replaces it.
 */
public class UserPool extends BasePool {
	private static final UserPool INSTANCE = new UserPool();

	private final Map<String, ExtUserVO> mUsers = new LinkedHashMap<String, ExtUserVO>();

	private UserPool() {
		super("User");
		addGuest();
	}

	public static UserPool getInstance() {
		return INSTANCE;
	}

	private void addGuest() {
		ExtUserVO guest = new ExtUserVO();
		guest.setUserKey(MoaiCitySdkConsts.GUEST_USER_KEY);
		guest.setNickname("Guest");
		mUsers.put(guest.getUserKey(), guest);
	}

	/** @return false when the user has no user key */
	public synchronized boolean updateUser(Context context, ExtUserVO user) {
		if (TextUtils.isEmpty(user.getUserKey())) {
			LogUtils.d(TAG, "User without key: %1$s", user);
			return false;
		}
		mUsers.put(user.getUserKey(), user);
		save(context);
		return true;
	}

	/** @return null when no such user is kept */
	public synchronized ExtUserVO getUser(String userKey) {
		return userKey == null ? null : mUsers.get(userKey);
	}

	/** @return the first user kept other than the guest, null when there is none */
	public synchronized ExtUserVO getFirstUser() {
		for (ExtUserVO user : mUsers.values()) {
			if (!MoaiCitySdkConsts.GUEST_USER_KEY.equals(user.getUserKey())) {
				return user;
			}
		}
		return null;
	}

	public synchronized ExtUserVO getGuestUser() {
		return mUsers.get(MoaiCitySdkConsts.GUEST_USER_KEY);
	}

	@Override
	public synchronized void restore(Context context) {
		super.restore(context);
		mUsers.clear();
		addGuest();
		Iterator<String> keys = mData.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			ExtUserVO user = new ExtUserVO();
			try {
				user.fromJSON(mData.getJSONObject(key));
				mUsers.put(key, user);
			} catch (Exception e) {
				LogUtils.e(TAG, "User %1$s", e, key);
			}
		}
	}

	@Override
	protected synchronized void save(Context context) {
		mData = new JSONObject();
		try {
			for (ExtUserVO user : mUsers.values()) {
				mData.put(user.getUserKey(), user.toJSON());
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
		super.save(context);
	}

	/** Users are kept by updateUser alone. */
	@Override
	public void updateDefaultUserLog(Context context) {
	}

	/** The server's view of the current user (nickname, avatar...) replaces the kept one. */
	@Override
	public synchronized void afterSync(Context context, SyncResponseVO response) throws Exception {
		JSONObject server = response.optJSONObject(mName);
		if (server != null) {
			MoaiCitySdkUtils.getUser().fromJSON(server);
			save(context);
		}
	}
}
