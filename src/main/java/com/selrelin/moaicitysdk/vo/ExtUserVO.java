/*
 * Extends UserVO with sign-in and device fields and keeps them in step across JSON and Parcel.
 * Each format handles UserVO's fields through super first, then these nine fields in one fixed
 * order, and reads them back the same way. The copy constructor goes through toJSON and fromJSON,
 * so a copy carries exactly what the source writes. isLogin and isFacebookLogin are derived from
 * whether the matching token is empty.
 */
package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user of this device: the public fields plus the sign-in state (auth token, e-mail, Facebook)
 * and the device values sent with each sync. A guest has no auth token.
 */
public class ExtUserVO extends UserVO {
	/**
	 * JSON keys for stored or received user data; renaming one stops older JSON from being read
	 * into that field.
	 */
	protected static final String JSON_EMAIL = "Email";
	protected static final String JSON_AUTHTOKEN = "AuthToken";
	protected static final String JSON_IMEI = "IMEI";
	protected static final String JSON_LOCALE = "Locale";
	protected static final String JSON_FACEBOOKID = "FacebookId";
	protected static final String JSON_FACEBOOKFIRSTNAME = "FacebookFirstName";
	protected static final String JSON_FACEBOOKLASTNAME = "FacebookLastName";
	protected static final String JSON_FACEBOOKACCESSTOKEN = "FacebookAccessToken";
	protected static final String JSON_FACEBOOKEXPIREDATE = "FacebookExpireDate";

	/**
	 * Builds an empty user and fills it from the parcel in the order writeToParcel used.
	 */
	public static final Parcelable.Creator<ExtUserVO> CREATOR = new Parcelable.Creator<ExtUserVO>() {
		public ExtUserVO createFromParcel(Parcel in) {
			ExtUserVO vo = new ExtUserVO();
			vo.fromParcel(in);
			return vo;
		}

		public ExtUserVO[] newArray(int size) {
			return new ExtUserVO[size];
		}
	};

	private String email;
	private String authToken;
	private String imei;
	private String locale;
	private String facebookId;
	private String facebookFirstName;
	private String facebookLastName;
	private String facebookAccessToken;
	/**
	 * Epoch milliseconds, per its setter; 0 when none was set or read.
	 */
	private long facebookExpireDate;

	public ExtUserVO() {
	}

	/**
	 * Copies every field the given user carries, the sign-in fields too when it is an ExtUserVO.
	 */
	public ExtUserVO(UserVO user) {
		// A plain UserVO carries none of these keys, so the extra fields of the copy stay null and
		// 0.
		try {
			fromJSON(user.toJSON());
		} catch (JSONException e) {
			// The constructor cannot throw the checked exception, so it is wrapped.
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// A missing key gives null rather than an empty string, so isLogin and isFacebookLogin see
		// an absent token as empty.
		email = json.optString(JSON_EMAIL, null);
		authToken = json.optString(JSON_AUTHTOKEN, null);
		imei = json.optString(JSON_IMEI, null);
		locale = json.optString(JSON_LOCALE, null);
		facebookId = json.optString(JSON_FACEBOOKID, null);
		facebookFirstName = json.optString(JSON_FACEBOOKFIRSTNAME, null);
		facebookLastName = json.optString(JSON_FACEBOOKLASTNAME, null);
		facebookAccessToken = json.optString(JSON_FACEBOOKACCESSTOKEN, null);
		// A missing expiry reads as 0.
		facebookExpireDate = json.optLong(JSON_FACEBOOKEXPIREDATE, 0L);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		// org.json drops a key whose value is put as null, so null fields are omitted here and
		// come back as null through fromJSON.
		json.put(JSON_EMAIL, email);
		json.put(JSON_AUTHTOKEN, authToken);
		json.put(JSON_IMEI, imei);
		json.put(JSON_LOCALE, locale);
		json.put(JSON_FACEBOOKID, facebookId);
		json.put(JSON_FACEBOOKFIRSTNAME, facebookFirstName);
		json.put(JSON_FACEBOOKLASTNAME, facebookLastName);
		json.put(JSON_FACEBOOKACCESSTOKEN, facebookAccessToken);
		json.put(JSON_FACEBOOKEXPIREDATE, facebookExpireDate);
		return json;
	}

	/**
	 * Takes the fields of Facebook's /me object. Fields it lacks leave the user's values as they
	 * are.
	 */
	public void fromFacebookJSON(JSONObject me) {
		// Each current value is the default, so a /me object without email keeps the email already
		// held; the Facebook token and expiry are set only through their setters.
		facebookId = me.optString("id", facebookId);
		facebookFirstName = me.optString("first_name", facebookFirstName);
		facebookLastName = me.optString("last_name", facebookLastName);
		email = me.optString("email", email);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after UserVO's fields in the same order fromParcel reads them; adding a field
		// means adding it at the same place in both.
		dest.writeString(email);
		dest.writeString(authToken);
		dest.writeString(imei);
		dest.writeString(locale);
		dest.writeString(facebookId);
		dest.writeString(facebookFirstName);
		dest.writeString(facebookLastName);
		dest.writeString(facebookAccessToken);
		dest.writeLong(facebookExpireDate);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		email = in.readString();
		authToken = in.readString();
		imei = in.readString();
		locale = in.readString();
		facebookId = in.readString();
		facebookFirstName = in.readString();
		facebookLastName = in.readString();
		facebookAccessToken = in.readString();
		facebookExpireDate = in.readLong();
	}

	/** Only a user the server signed in holds an auth token. */
	public boolean isLogin() {
		// A null or empty token counts as not signed in.
		return !TextUtils.isEmpty(authToken);
	}

	/** True once a Facebook access token is kept for this user. */
	public boolean isFacebookLogin() {
		return !TextUtils.isEmpty(facebookAccessToken);
	}

	public String getEmail() {
		return email;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setIMEI(String imei) {
		this.imei = imei;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getFacebookFirstName() {
		return facebookFirstName;
	}

	public String getFacebookLastName() {
		return facebookLastName;
	}

	public void setFacebookAccessToken(String facebookAccessToken) {
		this.facebookAccessToken = facebookAccessToken;
	}

	/** @param facebookExpireDate epoch milliseconds */
	public void setFacebookExpireDate(long facebookExpireDate) {
		this.facebookExpireDate = facebookExpireDate;
	}

	public String toString() {
		// Only email, login state and Facebook id are added; the tokens, IMEI and names are left
		// out of the text.
		return super.toString() + ",email:" + email + ",login:" + isLogin() + ",facebookId:" + facebookId;
	}
}
