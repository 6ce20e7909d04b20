package com.selrelin.moaicitysdk.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a sync: the latest version of the game and what each pool reads with afterSync,
 * each under the pool's name.
 */
public class SyncResponseVO extends BaseVO {
	protected static final String JSON_VERSIONCODE = "VersionCode";
	protected static final String JSON_APKDOWNLOADURL = "ApkDownloadURL";

	private JSONObject data = new JSONObject();

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		data = json;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		return data;
	}

	public long getVersionCode() {
		return data.optLong(JSON_VERSIONCODE, 0L);
	}

	public String getApkDownloadURL() {
		return data.optString(JSON_APKDOWNLOADURL, null);
	}

	/** @return null when the answer holds nothing under this name */
	public JSONObject optJSONObject(String name) {
		return data.optJSONObject(name);
	}

	/** @return null when the answer holds nothing under this name */
	public JSONArray optJSONArray(String name) {
		return data.optJSONArray(name);
	}
}
