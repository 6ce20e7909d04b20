package com.selrelin.moaicitysdk.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a member sync: the user and what each pool puts in with beforeSync, each pool under
 * its own name.
 */
public class SyncRequestVO extends BaseVO {
	protected static final String JSON_USER = "User";

	private ExtUserVO user;
	private final JSONObject data = new JSONObject();

	public void setUser(ExtUserVO user) {
		this.user = user;
	}

	public ExtUserVO getUser() {
		return user;
	}

	/** What a pool sends, under its name. */
	public void put(String name, Object value) throws JSONException {
		data.put(name, value);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject(data.toString());
		if (user != null) {
			json.put(JSON_USER, user.toJSON());
		}
		return json;
	}

	public String toString() {
		return super.toString() + ",user:" + user + ",data:" + data;
	}
}
