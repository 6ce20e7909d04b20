package com.selrelin.moaicitysdk.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game of the game list with what the more-games page and the exit promotion show: its banner,
 * its store link and whether it is promoted.
 */
public class ExtGameVO extends GameVO {
	protected static final String JSON_PROMOTIONURL = "PromotionURL";
	protected static final String JSON_CLIENTINTENTURI = "ClientIntentUri";
	protected static final String JSON_PROMOTION = "Promotion";

	public static final Parcelable.Creator<ExtGameVO> CREATOR = new Parcelable.Creator<ExtGameVO>() {
		public ExtGameVO createFromParcel(Parcel in) {
			ExtGameVO vo = new ExtGameVO();
			vo.fromParcel(in);
			return vo;
		}

		public ExtGameVO[] newArray(int size) {
			return new ExtGameVO[size];
		}
	};

	private String promotionURL;
	private String clientIntentUri;
	private boolean promotion;

	public ExtGameVO() {
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		promotionURL = json.optString(JSON_PROMOTIONURL, null);
		clientIntentUri = json.optString(JSON_CLIENTINTENTURI, null);
		promotion = json.optBoolean(JSON_PROMOTION, false);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put(JSON_PROMOTIONURL, promotionURL);
		json.put(JSON_CLIENTINTENTURI, clientIntentUri);
		json.put(JSON_PROMOTION, promotion);
		return json;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(promotionURL);
		dest.writeString(clientIntentUri);
		dest.writeInt(promotion ? 1 : 0);
	}

	@Override
	public void fromParcel(Parcel in) {
		super.fromParcel(in);
		promotionURL = in.readString();
		clientIntentUri = in.readString();
		promotion = in.readInt() != 0;
	}

	/** The banner image of the promotion. */
	public String getPromotionURL() {
		return promotionURL;
	}

	/** The store link of the game; it holds the marker "MoreGame". */
	public String getClientIntentUri() {
		return clientIntentUri;
	}

	public boolean isPromotion() {
		return promotion;
	}
}
