/*
 * Holds one ranking entry: a score and ranking type tied to a game and a user, each given by both
 * a numeric id and a string key, plus a country and an update time. It converts that entry to and
 * from JSON, an Android Parcel, a database Cursor row and ContentValues. Every conversion handles
 * the base-class state first and then these ten fields in one fixed order, so readers and writers
 * of the same format must keep that order matched. The nested GameVO and UserVO objects travel
 * only through JSON and copy; the parcel, cursor and ContentValues forms carry just the flat ids
 * and keys.
 */
package com.selrelin.moaicitysdk.vo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRankingVO extends BaseVO {
	protected static final String TAG = UserRankingVO.class.getSimpleName();

	/**
	 * Each field has three names: a JSON key (capitalised), a column name used by cursors and
	 * ContentValues, and a description string returned by the matching getCommentOf method.
	 */
	protected static final String JSON_USERRANKINGID = "UserRankingId";
	/**
	 * The primary-key column is named "_id", the column name Android's cursor adapters look for.
	 */
	public static final String FIELD_USERRANKINGID = "_id";
	private static final String USERRANKINGID_COMMENT = "PK";
	protected static final String JSON_USERRANKINGKEY = "UserRankingKey";
	public static final String FIELD_USERRANKINGKEY = "userRankingKey";
	private static final String USERRANKINGKEY_COMMENT = "PK";
	
	protected static final String JSON_GAMEID = "GameId";
	public static final String FIELD_GAMEID = "gameId";
	private static final String GAMEID_COMMENT = "GameKey Key NOT NULL,";
	protected static final String JSON_GAME_VO = "GameVo";
	protected static final String JSON_GAMEKEY = "GameKey";
	public static final String FIELD_GAMEKEY = "gameKey";
	private static final String GAMEKEY_COMMENT = "GameKey Key NOT NULL,";
	
	protected static final String JSON_USERID = "UserId";
	public static final String FIELD_USERID = "userId";
	private static final String USERID_COMMENT = "UserKey Key,";
	protected static final String JSON_USER_VO = "UserVo";
	protected static final String JSON_USERKEY = "UserKey";
	public static final String FIELD_USERKEY = "userKey";
	private static final String USERKEY_COMMENT = "UserKey Key,";

	protected static final String JSON_RANKINGTYPE = "RankingType";
	public static final String FIELD_RANKINGTYPE = "rankingType";
	private static final String RANKINGTYPE_COMMENT = "排行種類";
	
	protected static final String JSON_SCORE = "Score";
	public static final String FIELD_SCORE = "score";
	private static final String SCORE_COMMENT = "分數";
	
	protected static final String JSON_COUNTRY = "Country";
	public static final String FIELD_COUNTRY = "country";
	private static final String COUNTRY_COMMENT = "國家";
	
	protected static final String JSON_UPDATETIME = "UpdateTime";
	public static final String FIELD_UPDATETIME = "updateTime";
	private static final String UPDATETIME_COMMENT = "更新時間";

	/**
	 * Lists this class's ten column names in the same order that toObjects, fromCursor and
	 * writeToParcel use; base-class columns are not included.
	 */
	public static final String[] FIELDS = new String[] { FIELD_USERRANKINGID, FIELD_USERRANKINGKEY, FIELD_GAMEID,
		FIELD_GAMEKEY, FIELD_USERID, FIELD_USERKEY, FIELD_RANKINGTYPE, FIELD_SCORE, FIELD_COUNTRY, FIELD_UPDATETIME };

	/**
	 * Parcelable needs a static CREATOR; it rebuilds an instance through the Parcel constructor,
	 * which reads fields back in the order writeToParcel wrote them.
	 */
	public static final Parcelable.Creator<UserRankingVO> CREATOR = new Parcelable.Creator<UserRankingVO>() {
		public UserRankingVO createFromParcel(Parcel in) {
			return new UserRankingVO(in);
		}

		public UserRankingVO[] newArray(int size) {
			return new UserRankingVO[size];
		}
	};

	private long userRankingId;
	private String userRankingKey;
	
	private long gameId;
	/**
	 * Nested objects stay null unless set directly, copied, or filled from a JSON payload that
	 * contains them.
	 */
	private GameVO gameVo = null;
	private String gameKey;
	
	private long userId;
	private UserVO userVo = null;
	private String userKey;

	private String rankingType;
	private long score;
	private String country;
	private long updateTime;

	public UserRankingVO() {
	}

	public UserRankingVO(ContentValues cv) {
		fromContentValues(cv);
	}

	public UserRankingVO(Cursor cursor) {
		fromCursor(cursor);
	}

	public UserRankingVO(Parcel in) {
		fromParcel(in);
	}

	/**
	 * Copy constructor; the nested GameVO and UserVO are shared with the source, not duplicated.
	 */
	public UserRankingVO(UserRankingVO vo) {
		copy(vo);
	}

	/**
	 * Returns 10, the size of FIELDS; base-class columns are not counted.
	 */
	public int getFieldCount() {
		return FIELDS.length;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Base fields are read first, then each field here falls back to 0 or null when its key is
		// absent, so a partial payload never throws for a missing key.
		super.fromJSON(json);
		
		userRankingId = json.optLong(JSON_USERRANKINGID, 0L);
		userRankingKey = json.optString(JSON_USERRANKINGKEY, null);
		
		gameId = json.optLong(JSON_GAMEID, 0L);
		gameKey = json.optString(JSON_GAMEKEY, null);
		
		userId = json.optLong(JSON_USERID, 0L);
		userKey = json.optString(JSON_USERKEY, null);
		
		rankingType = json.optString(JSON_RANKINGTYPE, null);
		score = json.optLong(JSON_SCORE, 0L);
		country = json.optString(JSON_COUNTRY, null);
		
		updateTime = json.optLong(JSON_UPDATETIME, 0L);
		
		// A nested game object is built only when its key holds a JSON object; otherwise any
		// earlier gameVo is kept.
		JSONObject gameVoJson = json.optJSONObject(JSON_GAME_VO);
		if (gameVoJson != null) {
			gameVo = new GameVO();
			gameVo.fromJSON(gameVoJson);
		}
		
		JSONObject userVoJson = json.optJSONObject(JSON_USER_VO);
		if (userVoJson != null) {
			userVo = new UserVO();
			userVo.fromJSON(userVoJson);
		}
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		
		// On Android, putting a null value removes the key, so null string fields are left out of
		// the output rather than written as JSON null.
		json.put(JSON_USERRANKINGID, userRankingId);
		json.put(JSON_USERRANKINGKEY, userRankingKey);
		
		json.put(JSON_GAMEID, gameId);
		json.put(JSON_GAMEKEY, gameKey);
		
		json.put(JSON_USERID, userId);
		json.put(JSON_USERKEY, userKey);
		
		json.put(JSON_RANKINGTYPE, rankingType);
		json.put(JSON_SCORE, score);
		json.put(JSON_COUNTRY, country);
		
		json.put(JSON_UPDATETIME, updateTime);
		
		// Nested objects are written only when present, matching fromJSON, which reads them only
		// when present.
		if (gameVo != null) {
			json.put(JSON_GAME_VO, gameVo.toJSON());
		}
		
		if (userVo != null) {
			json.put(JSON_USER_VO, userVo.toJSON());
		}
		
		return json;
	}

	/**
	 * Primitive and String fields are assigned directly; gameVo and userVo are copied as
	 * references, so changes made through one instance show up in the other.
	 */
	public void copy(UserRankingVO vo) {
		super.copy(vo);
		
		userRankingId = vo.getUserRankingId();
		userRankingKey = vo.getUserRankingKey();
		
		gameId = vo.getGameId();
		gameKey = vo.getGameKey();
		
		userId = vo.getUserId();
		userKey = vo.getUserKey();
		
		rankingType = vo.getRankingType();
		score = vo.getScore();
		country = vo.getCountry();
		
		updateTime = vo.getUpdateTime();
		
		gameVo = vo.getGameVo();
		userVo = vo.getUserVo();
	}

	/**
	 * Each static getter returns the fixed description string declared beside the matching field.
	 */
	public static String getCommentOfUserRankingId() {
		return USERRANKINGID_COMMENT;
	}
	
	public static String getCommentOfUserRankingKey() {
		return USERRANKINGKEY_COMMENT;
	}
	
	public static String getCommentOfGameId() {
		return GAMEID_COMMENT;
	}
	
	public static String getCommentOfGameKey() {
		return GAMEKEY_COMMENT;
	}

	public static String getCommentOfUserId() {
		return USERID_COMMENT;
	}

	public static String getCommentOfUserKey() {
		return USERKEY_COMMENT;
	}

	public static String getCommentOfRankingType() {
		return RANKINGTYPE_COMMENT;
	}

	public static String getCommentOfScore() {
		return SCORE_COMMENT;
	}

	public static String getCommentOfCountry() {
		return COUNTRY_COMMENT;
	}

	public static String getCommentOfUpdateTime() {
		return UPDATETIME_COMMENT;
	}
	
	public long getUserRankingId() {
		return userRankingId;
	}

	public void setUserRankingId(long userRankingId) {
		this.userRankingId = userRankingId;
	}

	public String getUserRankingKey() {
		return userRankingKey;
	}

	public void setUserRankingKey(String userRankingKey) {
		this.userRankingKey = userRankingKey;
	}

	public long getGameId() {
		return gameId;
	}
	
	public void setGameId(long gameId) {
		this.gameId = gameId;
	}
	
	public String getGameKey() {
		return gameKey;
	}
	
	public void setGameKey(String gameKey) {
		this.gameKey = gameKey;
	}
	
	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getRankingType() {
		return rankingType;
	}
	
	public void setRankingType(String rankingType) {
		this.rankingType = rankingType;
	}
	
	public long getScore() {
		return score;
	}
	
	public void setScore(long score) {
		this.score = score;
	}
	
	public String getCountry() {
		return country;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}
	
	public long getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
	public GameVO getGameVo() {
		return gameVo;
	}

	public void setGameVo(GameVO vo) {
		this.gameVo = vo;
	}
	
	public UserVO getUserVo() {
		return userVo;
	}

	public void setUserVo(UserVO vo) {
		this.userVo = vo;
	}
	
	/**
	 * Builds a "name:value," list after the base-class text; null strings print as NULL, and every
	 * entry, including the last, ends with a comma.
	 */
	public String toString() {
		StringBuilder s = new StringBuilder();

		s.append(super.toString()).append(",");
		
		s.append("userRankingId:");
		s.append(this.userRankingId).append(",");
		
		s.append("userRankingKey:");
		if (this.userRankingKey == null) {
			s.append("NULL,");
		} else {
			s.append(this.userRankingKey).append(",");
		}

		s.append("gameId:");
		s.append(this.gameId).append(",");

		s.append("gameKey:");
		if (this.gameKey == null) {
			s.append("NULL,");
		} else {
			s.append(this.gameKey).append(",");
		}

		s.append("userId:");
		s.append(this.userId).append(",");

		s.append("userKey:");
		if (this.userKey == null) {
			s.append("NULL,");
		} else {
			s.append(this.userKey).append(",");
		}
		
		s.append("rankingType:");
		if (this.rankingType == null) {
			s.append("NULL,");
		} else {
			s.append(this.rankingType).append(",");
		}

		s.append("score:");
		s.append(this.score).append(",");

		s.append("country:");
		if (this.country == null) {
			s.append("NULL,");
		} else {
			s.append(this.country).append(",");
		}
		
		s.append("updateTime:");
		s.append(this.updateTime).append(",");

		return s.toString();
	}

	/**
	 * Two instances are equal only if the base class agrees and all ten scalar fields match, with
	 * null strings equal only to null; gameVo and userVo are not compared.
	 */
	public boolean equals(Object o) {
		boolean result = false;

		if (o instanceof UserRankingVO) {
			if (super.equals(o)) {
				UserRankingVO vo = (UserRankingVO) o;

				if (userRankingId == vo.getUserRankingId()
						&& (userRankingKey == null ? vo.getUserRankingKey() == null
								: userRankingKey.equals(vo.getUserRankingKey()))

						&& gameId == vo.getGameId()
						&& (gameKey == null ? vo.getGameKey() == null
								: gameKey.equals(vo.getGameKey()))
								
						&& userId == vo.getUserId()
						&& (userKey == null ? vo.getUserKey() == null
								: userKey.equals(vo.getUserKey()))
								
						&& (rankingType == null ? vo.getRankingType() == null
								: rankingType.equals(vo.getRankingType()))
								
						&& score == vo.getScore()
						&& (country == null ? vo.getCountry() == null
								: country.equals(vo.getCountry()))
								
						&& updateTime == vo.getUpdateTime()) {
					result = true;
				}
			}
		}

		return result;
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class writes first, and fromParcel reads in the same order: longs and strings
		// alternate exactly as listed, so adding or reordering a field needs the same change in
		// both methods.
		super.writeToParcel(dest, flags);
		
		dest.writeLong(userRankingId);
		dest.writeString(userRankingKey);

		dest.writeLong(gameId);
		dest.writeString(gameKey);

		dest.writeLong(userId);
		dest.writeString(userKey);

		dest.writeString(rankingType);

		dest.writeLong(score);
		dest.writeString(country);

		dest.writeLong(updateTime);
	}

	@Override
	public ArrayList<Object> toObjects() {
		ArrayList<Object> o = super.toObjects();
		
		o.add(Long.valueOf(userRankingId));
		o.add(userRankingKey);

		o.add(Long.valueOf(gameId));
		o.add(gameKey);

		o.add(Long.valueOf(userId));
		o.add(userKey);

		o.add(rankingType);
		
		o.add(Long.valueOf(score));
		o.add(country);

		o.add(Long.valueOf(updateTime));

		return o;
	}

	@Override
	public void toCursor(MatrixCursor cursor) {
		// Adds one row per call; the cursor's columns must match the length and order of the list
		// from toObjects.
		cursor.addRow(toObjects());
	}

	@Override
	public int fromCursor(Cursor cursor) {
		// Reads by position, starting at the index the base class returns after consuming its own
		// columns; for example, if that index is 3, these fields come from columns 3 to 12 and 13
		// is returned for any subclass.
		int index = super.fromCursor(cursor);
		
		userRankingId = cursor.getLong(index++);
		userRankingKey = cursor.getString(index++);
		
		gameId = cursor.getLong(index++);
		gameKey = cursor.getString(index++);
		
		userId = cursor.getLong(index++);
		userKey = cursor.getString(index++);
		
		rankingType = cursor.getString(index++);
		score = cursor.getLong(index++);
		country = cursor.getString(index++);
		
		updateTime = cursor.getLong(index++);
		
		return index;
	}

	@Override
	public ContentValues toContentValues() {
		// Values are keyed by column name, so the order here has no effect, unlike the cursor and
		// parcel forms.
		ContentValues cv = super.toContentValues();
		
		cv.put(FIELD_USERRANKINGID, userRankingId);
		cv.put(FIELD_USERRANKINGKEY, userRankingKey);

		cv.put(FIELD_GAMEID, gameId);
		cv.put(FIELD_GAMEKEY, gameKey);

		cv.put(FIELD_USERID, userId);
		cv.put(FIELD_USERKEY, userKey);

		cv.put(FIELD_RANKINGTYPE, rankingType);
		
		cv.put(FIELD_SCORE, score);
		cv.put(FIELD_COUNTRY, country);

		cv.put(FIELD_UPDATETIME, updateTime);

		return cv;
	}

	@Override
	public void fromContentValues(ContentValues cv) {
		super.fromContentValues(cv);
		
		// getAsLong returns null when a key is missing or cannot be converted, and unboxing that
		// into a long field throws NullPointerException, so every numeric column must be present;
		// string columns simply become null.
		userRankingId = cv.getAsLong(FIELD_USERRANKINGID);
		userRankingKey = cv.getAsString(FIELD_USERRANKINGKEY);

		gameId = cv.getAsLong(FIELD_GAMEID);
		gameKey = cv.getAsString(FIELD_GAMEKEY);

		userId = cv.getAsLong(FIELD_USERID);
		userKey = cv.getAsString(FIELD_USERKEY);
		
		rankingType = cv.getAsString(FIELD_RANKINGTYPE);
		
		score = cv.getAsLong(FIELD_SCORE);
		country = cv.getAsString(FIELD_COUNTRY);

		updateTime = cv.getAsLong(FIELD_UPDATETIME);
	}

	@Override
	public void fromParcel(Parcel in) {
		// Must mirror writeToParcel exactly: the base class reads first, then each value is taken
		// in the order it was written, since Parcel values carry no names.
		super.fromParcel(in);
		
		userRankingId = in.readLong();
		userRankingKey = in.readString();
		
		gameId = in.readLong();
		gameKey = in.readString();
		
		userId = in.readLong();
		userKey = in.readString();
		
		rankingType = in.readString();
		
		score = in.readLong();
		country = in.readString();
		
		updateTime = in.readLong();
	}

	/**
	 * Clears only this class's scalar fields to 0 or null; gameVo, userVo and base-class state are
	 * left unchanged.
	 */
	public void reset() {
		userRankingId = 0L;
		userRankingKey = null;

		gameId = 0L;
		gameKey = null;

		userId = 0L;
		userKey = null;
		
		rankingType = null;

		score = 0L;
		country = null;

		updateTime = 0L;
	}
}
