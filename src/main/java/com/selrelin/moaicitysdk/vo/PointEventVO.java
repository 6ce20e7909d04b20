/*
 * Describes one point event: its code, its type ("00", "01" or "02") and its point amount, kept
 * alongside BaseVO's data. It is read from and written to JSON and Parcels in the same field
 * order, superclass first, and CREATOR rebuilds it through the no-argument constructor and
 * fromParcel. The three-argument constructor lets code build events directly without any JSON.
 */
package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point event of the game: what the user gets points for. Type "00" (fixed) gives its point
 * once, "01" (dynamic) gives the amount the game names once, "02" (repeat) may occur any number
 * of times.
 */
public class PointEventVO extends BaseVO {
	public static final String TYPE_FIXED = "00";
	public static final String TYPE_DYNAMIC = "01";
	public static final String TYPE_REPEAT = "02";

	protected static final String JSON_POINTEVENTCODE = "PointEventCode";
	protected static final String JSON_POINTEVENTTYPE = "PointEventType";
	protected static final String JSON_POINT = "Point";

	public static final Parcelable.Creator<PointEventVO> CREATOR = new Parcelable.Creator<PointEventVO>() {
		public PointEventVO createFromParcel(Parcel in) {
			PointEventVO vo = new PointEventVO();
			vo.fromParcel(in);
			return vo;
		}

		public PointEventVO[] newArray(int size) {
			return new PointEventVO[size];
		}
	};

	private String pointEventCode;
	private String pointEventType;
	/**
	 * A primitive long, so an unset event holds 0 rather than null.
	 */
	private long point;

	public PointEventVO() {
	}

	/**
	 * The type is stored as given, with no check against the three TYPE_ constants.
	 */
	public PointEventVO(String pointEventCode, String pointEventType, long point) {
		this.pointEventCode = pointEventCode;
		this.pointEventType = pointEventType;
		this.point = point;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		pointEventCode = json.optString(JSON_POINTEVENTCODE, null);
		pointEventType = json.optString(JSON_POINTEVENTTYPE, null);
		// A missing Point reads as 0, the same value as an explicit zero. A missing code or type
		// stays null.
		point = json.optLong(JSON_POINT, 0L);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put(JSON_POINTEVENTCODE, pointEventCode);
		json.put(JSON_POINTEVENTTYPE, pointEventType);
		// Unlike the string fields, point is always written because it can't be null.
		json.put(JSON_POINT, point);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(pointEventCode);
		dest.writeString(pointEventType);
		// Written as a long last, after the two strings, and fromParcel reads it back in that same
		// place.
		dest.writeLong(point);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		pointEventCode = in.readString();
		pointEventType = in.readString();
		point = in.readLong();
	}

	public String getPointEventCode() {
		return pointEventCode;
	}

	public String getPointEventType() {
		return pointEventType;
	}

	public long getPoint() {
		return point;
	}
}
