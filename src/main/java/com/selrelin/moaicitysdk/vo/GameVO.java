/*
 * Holds one game's key, name and package name on top of what BaseVO carries, and moves them to and
 * from JSON and Android Parcels. fromJSON, toJSON, writeToParcel and fromParcel each let the
 * superclass handle its part first and then handle the three strings in one fixed order. CREATOR
 * builds an empty instance and fills it through fromParcel, so the write and read orders must stay
 * matched. There are no setters, so the fields are set only by loading.
 */
package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One game of the MoaiCity family.
 */
public class GameVO extends BaseVO {
	protected static final String JSON_GAMEKEY = "GameKey";
	protected static final String JSON_GAMENAME = "GameName";
	protected static final String JSON_PACKAGENAME = "PackageName";

	public static final Parcelable.Creator<GameVO> CREATOR = new Parcelable.Creator<GameVO>() {
		public GameVO createFromParcel(Parcel in) {
			GameVO vo = new GameVO();
			vo.fromParcel(in);
			return vo;
		}

		public GameVO[] newArray(int size) {
			return new GameVO[size];
		}
	};

	private String gameKey;
	private String gameName;
	private String packageName;

	public GameVO() {
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// The null fallback makes a missing key leave the field null.
		gameKey = json.optString(JSON_GAMEKEY, null);
		gameName = json.optString(JSON_GAMENAME, null);
		packageName = json.optString(JSON_PACKAGENAME, null);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		// Putting a null value removes the key, so a null field is left out of the JSON and reads
		// back as null through fromJSON's fallback.
		json.put(JSON_GAMEKEY, gameKey);
		json.put(JSON_GAMENAME, gameName);
		json.put(JSON_PACKAGENAME, packageName);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Parcel strings may be null. Adding, removing or reordering a field here needs the same
		// change in fromParcel, or later fields read each other's data.
		dest.writeString(gameKey);
		dest.writeString(gameName);
		dest.writeString(packageName);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		gameKey = in.readString();
		gameName = in.readString();
		packageName = in.readString();
	}

	public String getGameKey() {
		return gameKey;
	}

	public String getGameName() {
		return gameName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Appends this class's fields to the superclass text, as
	 * "...,gameKey:K,gameName:N,packageName:P".
	 */
	public String toString() {
		return super.toString() + ",gameKey:" + gameKey + ",gameName:" + gameName + ",packageName:" + packageName;
	}
}
