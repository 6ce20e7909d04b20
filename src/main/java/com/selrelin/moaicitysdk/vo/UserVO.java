/*
 * Holds the public face of a user: key, nickname and avatar URL on top of BaseVO's data. It moves
 * them to and from JSON and Parcels in one fixed order, superclass first, and CREATOR rebuilds an
 * instance through fromParcel. Unlike GameVO it can be changed after loading, but only the key and
 * nickname have setters. The avatar URL is set only by loading.
 */
package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A MoaiCity user as other users see it.
 */
public class UserVO extends BaseVO {
	protected static final String JSON_USERKEY = "UserKey";
	protected static final String JSON_NICKNAME = "Nickname";
	protected static final String JSON_AVATARURL = "AvatarURL";

	public static final Parcelable.Creator<UserVO> CREATOR = new Parcelable.Creator<UserVO>() {
		public UserVO createFromParcel(Parcel in) {
			UserVO vo = new UserVO();
			vo.fromParcel(in);
			return vo;
		}

		public UserVO[] newArray(int size) {
			return new UserVO[size];
		}
	};

	private String userKey;
	private String nickname;
	private String avatarURL;

	public UserVO() {
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// A missing key leaves the field null instead of empty.
		userKey = json.optString(JSON_USERKEY, null);
		nickname = json.optString(JSON_NICKNAME, null);
		avatarURL = json.optString(JSON_AVATARURL, null);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		// A null field removes its key here, so the JSON leaves it out and fromJSON reads it back
		// as null.
		json.put(JSON_USERKEY, userKey);
		json.put(JSON_NICKNAME, nickname);
		json.put(JSON_AVATARURL, avatarURL);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// This order (key, nickname, avatar URL) is the order fromParcel reads.
		dest.writeString(userKey);
		dest.writeString(nickname);
		dest.writeString(avatarURL);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		userKey = in.readString();
		nickname = in.readString();
		avatarURL = in.readString();
	}

	public String getUserKey() {
		return userKey;
	}

	/**
	 * Changes only this object. Nothing here writes the change back to JSON or a Parcel until
	 * toJSON or writeToParcel is called.
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarURL() {
		return avatarURL;
	}

	public String toString() {
		// Null fields print as "null", for example ",avatarURL:null".
		return super.toString() + ",userKey:" + userKey + ",nickname:" + nickname + ",avatarURL:" + avatarURL;
	}
}
