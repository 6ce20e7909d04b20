/*
 * Stand-in for the MoaiCity server (the maker's game server, which can't be had here): a small
 * HTTP server on 127.0.0.1 serving the MoaiCity API as the SDK calls it, with users, points,
 * items, achievements and props held in memory. Errors answer 400 with {error_code, error_text}.
 *
 * Calls (POST, a JSON object of strings; the user by the moaicity_auth_token header):
 * guestsync; sync {sync}; signup {nickname, email, password}; login {nickname, password};
 * facebookconnect {user}; facebooksignup {user, nickname}; facebooklink {user};
 * getpassword {email}; changepassword {old_password, new_password}; uploadavatar {avatarFile};
 * cloudmessagereg {action, regid}; promocode {promocode}. Avatars are served by GET avatar/<name>.
 */
package com.selrelin.moaicitysdk.server;

import com.selrelin.moaicitysdk.MoaiCitySdkConsts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs an in-memory MoaiCity API over HTTP on the loopback address so the SDK's requests have a
 * live server to talk to. Handler reads each request, takes the call name from the last path
 * segment and sends GETs to the avatar lookup and every other method to call(). call() checks the
 * arguments and the moaicity_auth_token header against the users kept in USERS, changes them and
 * returns JSON; an ApiError becomes a 400 with its code. The static maps and arrays are shared by
 * the HTTP threads and the operator methods, all of which lock on the class. start() must run
 * before any request, and stop() clears everything.
 */
public class MoaiCityServer {
	/** The system property com.selrelin.common.utils.ApiUtils takes the API's base URL from. */
	public static final String PROPERTY_API_URL = "moaicity.api.url";

	/** Game points one MoaiCity point is exchanged for. */
	private static final long EXCHANGE_GAME_POINT = 10;
	/** MoaiCity points a finished prepaid purchase gives, by purchase item id (2: MoaiCoin). */
	private static final Map<Integer, Long> PREPAID_POINTS = new HashMap<Integer, Long>();
	static {
		// Sync credits prepaid orders only for item ids in this map; an order for any other id is
		// ignored.
		PREPAID_POINTS.put(2, 100L);
	}

	/**
	 * Null while stopped; start() uses it to decide whether to create a server, so repeated starts
	 * reuse one instance.
	 */
	private static HttpServer sServer;
	/**
	 * Avatar URLs are built from this, and GET lookups rebuild the same string so they match
	 * exactly.
	 */
	private static String sBaseURL;

	private static final Map<String, User> USERS = new LinkedHashMap<String, User>();
	private static final Map<String, String> REG_IDS = new LinkedHashMap<String, String>();
	private static final Map<String, PromoCode> PROMO_CODES = new HashMap<String, PromoCode>();
	private static final JSONArray NEWS = new JSONArray();
	private static final JSONArray GAMES = new JSONArray();
	private static final JSONObject CUSTOM_PROPS = new JSONObject();

	/** Starts the server on a free port, or returns the running one's base URL. */
	public static String start() throws IOException {
		return start(0);
	}

	/**
	 * Starts the server on 127.0.0.1 at the port (0: a free one) and points ApiUtils at it.
	 * 
	 * @return the base URL of the API
	 */
	public static synchronized String start(int port) throws IOException {
		if (sServer == null) {
			// A backlog of 0 lets the system pick its default; port 0 makes the OS choose a free
			// port, which is read back below.
			sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			sServer.createContext("/", new Handler());
			// Daemon threads keep the server from holding the JVM open after the caller's main
			// thread ends.
			sServer.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "MoaiCityServer");
				t.setDaemon(true);
				return t;
			}));
			sServer.start();
			sBaseURL = "http://127.0.0.1:" + sServer.getAddress().getPort() + "/api/";
		}
		// Set on every call, even when the server already runs, so the property always matches the
		// live server; a different port asked for while running is ignored.
		System.setProperty(PROPERTY_API_URL, sBaseURL);
		return sBaseURL;
	}

	/** Stops the server; what it held in memory is gone. */
	public static synchronized void stop() {
		if (sServer != null) {
			// The delay of 0 stops at once without waiting for open exchanges.
			sServer.stop(0);
			sServer = null;
		}
		USERS.clear();
		REG_IDS.clear();
		PROMO_CODES.clear();
		// Empties the arrays in place, because the final fields can't be replaced with new ones.
		for (JSONArray list : new JSONArray[] { NEWS, GAMES }) {
			while (list.length() > 0)
				list.remove(0);
		}
		// Removes each key through the keys() iterator, since the object itself is final and
		// shared.
		for (Iterator<?> keys = CUSTOM_PROPS.keys(); keys.hasNext();) {
			keys.next();
			keys.remove();
		}
	}

	// ---------------------------------------------------------------
	// # What the operators set
	// ---------------------------------------------------------------
	public static synchronized void addNews(String title, String content) throws JSONException {
		NEWS.put(new JSONObject().put("Title", title).put("Content", content).put("Date", System.currentTimeMillis()));
	}

	/** @param game an ExtGameVO's JSON */
	public static synchronized void addGame(JSONObject game) {
		GAMES.put(game);
	}

	public static synchronized void setCustomProp(String name, String value) throws JSONException {
		CUSTOM_PROPS.put(name, value);
	}

	/** A promo code giving one of a product or MoaiCity points, to at most maxCount users. */
	public static synchronized void addPromoCode(String code, String productCode, long moaiPoint, int maxCount) {
		PROMO_CODES.put(code, new PromoCode(productCode, moaiPoint, maxCount));
	}

	/** @return the registered push ids, each with its user key ("" for a guest's device) */
	public static synchronized Map<String, String> getRegistrationIds() {
		// Returns a copy so the caller can iterate while HTTP threads keep changing REG_IDS.
		return new LinkedHashMap<String, String>(REG_IDS);
	}

	// ---------------------------------------------------------------
	// # Calls
	// ---------------------------------------------------------------
	static synchronized JSONObject call(String name, JSONObject p, String authToken) throws Exception {
		// The calls up to cloudmessagereg need no auth token; everything after the user lookup
		// below needs one that matches a logged-in user.
		if ("guestsync".equals(name)) {
			return syncResponse(null);
		} else if ("signup".equals(name)) {
			return signup(p.optString("nickname"), p.optString("email"), p.optString("password"), null).toJSON();
		} else if ("login".equals(name)) {
			// Nickname lookup ignores case but the password comparison below is exact; a user made
			// through facebooksignup has a null password, so login gives PASSWORD_NOT_MATCH.
			User user = findUser("nickname", p.optString("nickname"));
			if (user == null) {
				throw new ApiError(MoaiCitySdkConsts.EC_LOGIN_USER_NOT_FOUND, "User not found");
			}
			if (user.password == null || !user.password.equals(p.optString("password"))) {
				throw new ApiError(MoaiCitySdkConsts.EC_LOGIN_PASSWORD_NOT_MATCH, "Password not match");
			}
			// A fresh token replaces the old one, so any earlier session token of this user stops
			// matching.
			user.token = UUID.randomUUID().toString();
			return user.toJSON();
		} else if ("facebookconnect".equals(name)) {
			JSONObject fb = new JSONObject(p.getString("user"));
			User user = findUser("facebookId", fb.optString("FacebookId"));
			if (user == null) {
				// Tells the client this Facebook id has no account yet, so it should follow up
				// with facebooksignup.
				throw new ApiError(MoaiCitySdkConsts.EC_FACEBOOK_SIGNUP, "Facebook account needs a signup");
			}
			user.setFacebook(fb);
			user.token = UUID.randomUUID().toString();
			return user.toJSON();
		} else if ("facebooksignup".equals(name)) {
			JSONObject fb = new JSONObject(p.getString("user"));
			if (fb.optString("FacebookId").length() == 0) {
				throw new ApiError(MoaiCitySdkConsts.EC_PARAMETER_INVALID, "No Facebook id");
			}
			// The account's e-mail comes from the Facebook object, and a null password skips the
			// password check in signup.
			return signup(p.optString("nickname"), fb.optString("Email"), null, fb).toJSON();
		} else if ("getpassword".equals(name)) {
			// The password would be mailed; there is no mail here.
			if (findUser("email", p.optString("email")) == null) {
				throw new ApiError(MoaiCitySdkConsts.EC_GET_PASSWORD_USER_NOT_FOUND, "User not found");
			}
			return new JSONObject();
		} else if ("cloudmessagereg".equals(name)) {
			User user = findUser("token", authToken);
			// Only action "01" registers; any other value removes the id. A device with no valid
			// token is kept under "".
			if ("01".equals(p.optString("action"))) {
				// A missing regid throws JSONException, which Handler turns into EC_EXCEPTION
				// rather than a parameter error.
				REG_IDS.put(p.getString("regid"), user == null ? "" : user.key);
			} else {
				REG_IDS.remove(p.getString("regid"));
			}
			return new JSONObject();
		}

		User user = findUser("token", authToken);
		if (user == null) {
			throw new ApiError(MoaiCitySdkConsts.EC_NOT_LOGIN, "Not login");
		}
		if ("sync".equals(name)) {
			sync(user, new JSONObject(p.getString("sync")));
			return syncResponse(user);
		} else if ("facebooklink".equals(name)) {
			user.setFacebook(new JSONObject(p.getString("user")));
			return user.toJSON();
		} else if ("changepassword".equals(name)) {
			if (user.password == null || !user.password.equals(p.optString("old_password"))) {
				throw new ApiError(MoaiCitySdkConsts.EC_CHANGE_PASSWORD_OLD_NOT_MATCH, "Old password not match");
			}
			checkPassword(p.optString("new_password"));
			user.password = p.optString("new_password");
			return new JSONObject();
		} else if ("uploadavatar".equals(name)) {
			user.avatar = Base64.getMimeDecoder().decode(p.getString("avatarFile"));
			user.avatarURL = sBaseURL + "avatar/" + user.key + "_" + System.nanoTime() + ".png";
			return user.toJSON();
		} else if ("promocode".equals(name)) {
			return exchangePromoCode(user, p.optString("promocode"));
		}
		// A name that matches no call only reaches this point with a valid token; without one it
		// gets EC_NOT_LOGIN first.
		throw new ApiError(MoaiCitySdkConsts.EC_PARAMETER_INVALID, "Unknown call: " + name);
	}

	private static User signup(String nickname, String email, String password, JSONObject fb) throws Exception {
		// Checks run in this order and stop at the first failure: "abc_12" passes (6 chars), while
		// "abc" fails with NICKNAME_INVALID before the e-mail is looked at.
		if (!nickname.matches("(?i)^[a-z0-9_-]{6,15}$")) {
			throw new ApiError(MoaiCitySdkConsts.EC_SIGNUP_NICKNAME_INVALID, "Nickname invalid");
		}
		// findUser ignores case, so "Player1" blocks a later "player1".
		if (findUser("nickname", nickname) != null) {
			throw new ApiError(MoaiCitySdkConsts.EC_SIGNUP_NICKNAME_EXIST, "Nickname exists");
		}
		if (!email.matches("^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$")) {
			throw new ApiError(MoaiCitySdkConsts.EC_SIGNUP_EMAIL_INVALID, "E-mail invalid");
		}
		if (findUser("email", email) != null) {
			throw new ApiError(MoaiCitySdkConsts.EC_SIGNUP_EMAIL_EXIST, "E-mail exists");
		}
		if (fb == null) {
			checkPassword(password);
		}
		User user = new User();
		user.key = UUID.randomUUID().toString();
		user.nickname = nickname;
		user.email = email;
		user.password = password;
		// A new account is logged in at once: its token goes back in toJSON().
		user.token = UUID.randomUUID().toString();
		if (fb != null) {
			user.setFacebook(fb);
		}
		USERS.put(user.key, user);
		return user;
	}

	private static void checkPassword(String password) throws ApiError {
		// Allows 6 to 20 characters; the same check and error code serve changepassword too.
		if (password.length() < 6 || password.length() > 20) {
			throw new ApiError(MoaiCitySdkConsts.EC_SIGNUP_PASSWORD_INVALID, "Password invalid");
		}
	}

	/** @param field nickname, email, facebookId or token */
	private static User findUser(String field, String value) {
		// An empty or missing value never matches, so a request without a token can't hit a user
		// whose field is unset.
		if (value == null || value.length() == 0) {
			return null;
		}
		for (User user : USERS.values()) {
			// Any field name other than the first three falls through to the token; users whose
			// field is null never match.
			String v = "nickname".equals(field) ? user.nickname : "email".equals(field) ? user.email
					: "facebookId".equals(field) ? user.facebookId : user.token;
			if (value.equalsIgnoreCase(v)) {
				return user;
			}
		}
		return null;
	}

	/** Applies what the device sends: point logs are added up, values set, orders credited. */
	private static void sync(User user, JSONObject request) throws JSONException {
		// Logs are added to the balance, not set: balance 10 with logs of 5 and -2 ends at 13.
		addLogs(user.point, request.optJSONArray("UserPointLogs"));
		addLogs(user.moaiPoint, request.optJSONArray("UserMoaiPointLogs"));
		setValues(user.items, request.optJSONObject("UserItems"));
		setValues(user.achievements, request.optJSONObject("UserAchievements"));
		setValues(user.props, request.optJSONObject("UserGameProps"));
		JSONArray orders = request.optJSONArray("UserPurchaseLogs");
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			Long point = PREPAID_POINTS.get(order.optInt("ItemId"));
			// Set.add returns false for an OrderId seen before, so resending an order credits
			// nothing: item 2 "purchased" adds 100 once only.
			if ("purchased".equals(order.optString("State")) && point != null && user.orders.add(order.optString("OrderId"))) {
				user.moaiPoint.put("Point", user.moaiPoint.optLong("Point") + point);
			}
		}
	}

	private static void addLogs(JSONObject balance, JSONArray logs) throws JSONException {
		for (int i = 0; logs != null && i < logs.length(); i++) {
			JSONObject log = logs.getJSONObject(i);
			balance.put("Point", balance.optLong("Point") + log.optLong("Point"));
			if (log.has("PointEventCode")) {
				// Relies on the "Occur" object that newBalance creates; each event code is marked
				// true once and never cleared.
				balance.getJSONObject("Occur").put(log.getString("PointEventCode"), true);
			}
		}
	}

	private static void setValues(JSONObject values, JSONObject changed) throws JSONException {
		// A missing object gives an empty iterator, so the loop is skipped.
		Iterator<String> keys = changed == null ? new ArrayList<String>().iterator() : changed.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Incoming values overwrite existing keys; keys not sent are kept.
			values.put(key, changed.get(key));
		}
	}

	private static JSONObject syncResponse(User user) throws JSONException {
		JSONObject resp = new JSONObject();
		resp.put("VersionCode", 0);
		resp.put("ApkDownloadURL", "");
		// Each shared object is copied by reparsing its text, so the response doesn't share live
		// objects that later calls keep changing after the lock is released.
		resp.put("UserMsgs", new JSONArray(NEWS.toString()));
		resp.put("CustomProps", new JSONObject(CUSTOM_PROPS.toString()));
		resp.put("Games", new JSONArray(GAMES.toString()));
		resp.put("Exchange", new JSONObject().put("GamePoint", EXCHANGE_GAME_POINT));
		// A guest sync gets only the shared parts, with no user or balances.
		if (user != null) {
			resp.put("User", user.toJSON());
			resp.put("UserPoint", new JSONObject(user.point.toString()));
			resp.put("UserMoaiPoint", new JSONObject(user.moaiPoint.toString()));
			resp.put("UserItems", new JSONObject(user.items.toString()));
			resp.put("UserAchievements", new JSONObject(user.achievements.toString()));
			resp.put("UserGameProps", new JSONObject(user.props.toString()));
		}
		return resp;
	}

	/**
	 * Checks run in order: empty, unknown, already used by this user, then full. With maxCount 2,
	 * a third distinct user gets EXCEED_COUNT.
	 */
	private static JSONObject exchangePromoCode(User user, String code) throws JSONException, ApiError {
		if (code.length() == 0) {
			throw new ApiError(MoaiCitySdkConsts.EC_PROMOCODE_EMPTY, "Promo code empty");
		}
		PromoCode promo = PROMO_CODES.get(code);
		if (promo == null) {
			throw new ApiError(MoaiCitySdkConsts.EC_PROMOCODE_NOT_FOUND, "Promo code not found");
		}
		if (promo.users.contains(user.key)) {
			throw new ApiError(MoaiCitySdkConsts.EC_PROMOCODE_EXCHANGE_ALREADY_SELF, "Promo code already exchanged");
		}
		if (promo.users.size() >= promo.maxCount) {
			throw new ApiError(MoaiCitySdkConsts.EC_PROMOCODE_EXCEED_COUNT, "Promo code used up");
		}
		promo.users.add(user.key);
		if (promo.productCode != null) {
			// Item counts are kept as numeric strings: an absent item goes from "0" to "1".
			user.items.put(promo.productCode, String.valueOf(Long.parseLong(user.items.optString(promo.productCode, "0")) + 1));
		}
		// Points are added even when 0, so a product-only code leaves the balance unchanged.
		user.moaiPoint.put("Point", user.moaiPoint.optLong("Point") + promo.moaiPoint);
		// With a null productCode, org.json's put drops the ProductCode key from the response.
		return new JSONObject().put("ProductCode", promo.productCode).put("MoaiPoint", promo.moaiPoint);
	}

	private static class User {
		String key, nickname, email, password, token, avatarURL;
		String facebookId, facebookFirstName, facebookLastName, facebookAccessToken;
		long facebookExpireDate;
		byte[] avatar;
		final JSONObject point = newBalance();
		final JSONObject moaiPoint = newBalance();
		final JSONObject items = new JSONObject();
		final JSONObject achievements = new JSONObject();
		final JSONObject props = new JSONObject();
		final Set<String> orders = new HashSet<String>();

		private static JSONObject newBalance() {
			try {
				// Both balances start as {"Point":0,"Occur":{}}; addLogs depends on Occur being
				// present.
				return new JSONObject().put("Point", 0L).put("Occur", new JSONObject());
			} catch (JSONException e) {
				// Wraps the checked exception so it can be used in a field initializer.
				throw new IllegalStateException(e);
			}
		}

		/** @param fb the device's user after Facebook's /me */
		void setFacebook(JSONObject fb) {
			// Each field keeps its old value when the key is absent, so a partial Facebook object
			// updates only what it carries.
			facebookId = fb.optString("FacebookId", facebookId);
			facebookFirstName = fb.optString("FacebookFirstName", facebookFirstName);
			facebookLastName = fb.optString("FacebookLastName", facebookLastName);
			facebookAccessToken = fb.optString("FacebookAccessToken", facebookAccessToken);
			facebookExpireDate = fb.optLong("FacebookExpireDate", facebookExpireDate);
		}

		JSONObject toJSON() throws JSONException {
			// org.json's put drops null values, so unset fields such as AvatarURL are absent
			// rather than null.
			return new JSONObject().put("UserKey", key).put("Nickname", nickname).put("Email", email)
					.put("AvatarURL", avatarURL).put("AuthToken", token).put("FacebookId", facebookId)
					.put("FacebookFirstName", facebookFirstName).put("FacebookLastName", facebookLastName)
					.put("FacebookAccessToken", facebookAccessToken).put("FacebookExpireDate", facebookExpireDate);
		}
	}

	private static class PromoCode {
		final String productCode;
		final long moaiPoint;
		final int maxCount;
		/**
		 * Keys of users who redeemed the code; its size is compared to maxCount.
		 */
		final List<String> users = new ArrayList<String>();

		PromoCode(String productCode, long moaiPoint, int maxCount) {
			this.productCode = productCode;
			this.moaiPoint = moaiPoint;
			this.maxCount = maxCount;
		}
	}

	private static class ApiError extends Exception {
		final int code;

		ApiError(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	private static class Handler implements HttpHandler {
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			// Only the last segment counts, so any path before it works: ".../api/login" calls
			// login.
			String name = path.substring(path.lastIndexOf('/') + 1);
			int status = 200;
			byte[] body;
			try {
				if ("GET".equals(exchange.getRequestMethod())) {
					// The URL is rebuilt as it was at upload, and only a user's current avatarURL
					// matches, so an older upload's URL gives 404.
					body = findAvatar(sBaseURL + "avatar/" + name);
					status = body == null ? 404 : 200;
					body = body == null ? new byte[0] : body;
				} else {
					String text = new String(readAll(exchange.getRequestBody()), "UTF-8");
					// An empty body gives empty parameters instead of a parse error.
					JSONObject params = text.length() == 0 ? new JSONObject() : new JSONObject(text);
					String authToken = exchange.getRequestHeaders().getFirst("moaicity_auth_token");
					body = call(name, params, authToken).toString().getBytes("UTF-8");
				}
			} catch (ApiError e) {
				status = 400;
				// The ApiError's code and text become error_code and error_text in the JSON body.
				body = error(e.code, e.getMessage());
			} catch (Exception e) {
				status = 400;
				// Any other failure, such as a missing key or bad JSON, is reported as
				// EC_EXCEPTION with the exception's text.
				body = error(MoaiCitySdkConsts.EC_EXCEPTION, String.valueOf(e));
			}
			// For HttpServer a length of -1 means no body; 0 would mean a chunked body of unknown
			// length.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}

		private static byte[] findAvatar(String url) {
			// Uses the same lock as the static synchronized methods, since USERS changes on other
			// threads.
			synchronized (MoaiCityServer.class) {
				for (User user : USERS.values()) {
					if (url.equals(user.avatarURL)) {
						return user.avatar;
					}
				}
				return null;
			}
		}

		private static byte[] error(int code, String text) {
			try {
				return new JSONObject().put("error_code", code).put("error_text", text).toString().getBytes("UTF-8");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until the stream reports its end with -1; the buffer is never empty, so a 0
			// can't stop the loop early.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
