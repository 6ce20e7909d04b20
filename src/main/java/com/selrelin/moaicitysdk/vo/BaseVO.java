package com.selrelin.moaicitysdk.vo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every value object. It holds no field of its own, so every format (JSON, cursor,
 * ContentValues, Parcel) starts empty here and each subclass appends its fields after calling
 * super.
 */
public abstract class BaseVO implements Parcelable {

	public void fromJSON(JSONObject json) throws JSONException {
	}

	public JSONObject toJSON() throws JSONException {
		return new JSONObject();
	}

	public void copy(BaseVO vo) {
	}

	public String toString() {
		return getClass().getSimpleName();
	}

	/**
	 * With no field here, any two value objects of the same class are equal at this level;
	 * subclasses compare their own fields after this.
	 */
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass();
	}

	public int hashCode() {
		return getClass().hashCode();
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	public void fromParcel(Parcel in) {
	}

	public ArrayList<Object> toObjects() {
		return new ArrayList<Object>();
	}

	public void toCursor(MatrixCursor cursor) {
		cursor.addRow(toObjects());
	}

	/**
	 * @return the index of the first column after this class's columns
	 */
	public int fromCursor(Cursor cursor) {
		return 0;
	}

	public ContentValues toContentValues() {
		return new ContentValues();
	}

	public void fromContentValues(ContentValues cv) {
	}

	public int describeContents() {
		return 0;
	}
}
