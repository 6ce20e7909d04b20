/*
 * Carries a user's point balance as one long on top of BaseVO's data, serialized to JSON under
 * "Point" and to Parcels after the superclass's fields. CREATOR rebuilds it through fromParcel.
 */
package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's point balance.
 */
public class UserPointVO extends BaseVO {
	protected static final String JSON_POINT = "Point";

	public static final Parcelable.Creator<UserPointVO> CREATOR = new Parcelable.Creator<UserPointVO>() {
		public UserPointVO createFromParcel(Parcel in) {
			UserPointVO vo = new UserPointVO();
			vo.fromParcel(in);
			return vo;
		}

		public UserPointVO[] newArray(int size) {
			return new UserPointVO[size];
		}
	};

	private long point;

	public UserPointVO() {
	}

	public UserPointVO(long point) {
		this.point = point;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// An answer without "Point" gives a balance of 0, indistinguishable from a real zero
		// balance.
		point = json.optLong(JSON_POINT, 0L);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put(JSON_POINT, point);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Must stay in step with fromParcel, which reads this long straight after the superclass's
		// data.
		dest.writeLong(point);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		point = in.readLong();
	}

	public long getPoint() {
		return point;
	}
}
