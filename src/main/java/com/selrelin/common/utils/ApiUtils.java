/*
 * Talks to the SDK server: callApi sends key/value pairs as a JSON POST body and turns the HTTP
 * result into either the response text or an ApiException carrying a numeric code.
 * prepareApiHeader fills a caller-owned header list describing the app and device, which callers
 * can pass as the headers argument of callApi. getApiURL and getSecureApiURL pick the base
 * address, letting a system property override the build-based choice.
 */
package com.selrelin.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.selrelin.common.exception.ApiException;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {

	private static final String TAG = ApiUtils.class.getSimpleName();
	
	private static final int STAGE_VERSION = 51;
	static final String SDK_SECURE_URL = "https://sdkservice.example/sapi/";
	static final String SDK_SECURE_URL_STAGE = "https://" + STAGE_VERSION + "-dot-latest-dot-sdkservice.example/sapi/";
	static final String SDK_URL = "http://sdk.gamestudio.example/api/";
	static final String SDK_URL_STAGE = "http://" + STAGE_VERSION + ".sdkservice.example/api/";
	
	private static final String ERROR_RESP_CODE = "error_code";
	private static final String ERROR_RESP_TEXT = "error_text";
	
	private static final String HEADER_PACKAGENAME = "moaicity_packagename";
	private static final String HEADER_LOCALE = "moaicity_locale";
	private static final String HEADER_DEBUG = "moaicity_debug";
	private static final String HEADER_AUTH_TOKEN = "moaicity_auth_token";
	private static final String HEADER_CHANNEL = "moaicity_channel";
	private static final String HEADER_ANDROID_ID = "moaicity_android_id";
	private static final String HEADER_VERSION_CODE = "moaicity_version_code";
	private static final String HEADER_MCCMNC = "moaicity_mccmnc";
	private static final String HEADER_TIMEZONE = "moaicity_timezone";
	
	public static String callApi(String url, List<Pair<String, String>> params) throws ApiException {
		return callApi(url, null, params);
	}
	
	/**
	 * Error codes: -3 when the POST itself fails, -2 for any status other than 200 or 400, -1 for
	 * any other failure such as reading or parsing the response, and the server's own code for a
	 * 400.
	 */
	public static String callApi(String url
			, List<Header> headers
			, List<Pair<String, String>> params) throws ApiException {
		try {			
			ByteArrayInputStream in = null;
			int contentLength = 0; 
			// With null or empty params no body is sent: the stream stays null and the length 0.
			// For duplicate keys the later pair replaces the earlier one in the JSON object.
			if ((params != null) && (!params.isEmpty())) {
				JSONObject jsonParam = new JSONObject();
				
				for (int i = 0; i < params.size(); i++) {
					Pair<String, String> pair = params.get(i);
					try {
						jsonParam.put(pair.first, pair.second);
					} catch (JSONException e) {
						// A pair that JSONObject rejects is logged and skipped, so the request
						// still goes out without it.
						LogUtils.e(TAG, "", e);
					}
				}
				
				// The length is taken from the UTF-8 bytes, not the string, so non-ASCII values
				// are counted correctly.
				byte[] bs = jsonParam.toString().getBytes("UTF-8");
				in = new ByteArrayInputStream(bs);
				contentLength = bs.length;
			}
			
			HttpResponse resp;
			try {
				resp = HttpUtils.doRawPost(url, headers, in, contentLength);
			} catch (Exception e) {
				throw new ApiException(-3, e);
			}
	
			if (LogUtils.isDebug()) {
				final Header[] allRespHeader = resp.getAllHeaders();
				if (allRespHeader != null) {
					for (Header header : allRespHeader) {
						LogUtils.d(TAG, "Header: %1$s, %2$s",
								header.getName(), header.getValue());
					}		
				}
			}
			
			final int statusCode = resp.getStatusLine().getStatusCode();
			switch (statusCode) {
			case 200:
				return HttpUtils.entityToString(resp.getEntity());
			// The 400 body is parsed as JSON; e.g. {"error_code":12,"error_text":"bad"} becomes
			// ApiException(12, "bad"), a missing code yields 0, and a body that is not JSON ends
			// up as code -1.
			case 400:
				final String respJson = HttpUtils.entityToString(resp.getEntity());
				final JSONObject json = new JSONObject(respJson);
				final int errorCode = json.optInt(ERROR_RESP_CODE);
				final String errorText = json.optString(ERROR_RESP_TEXT);
				LogUtils.d(TAG, "Resp: %1$s, %2$s", respJson, errorCode);
				throw new ApiException(errorCode, errorText);
			default:
				throw new ApiException(-2
						, url + ", Status Code: " + statusCode);
			}
		} catch (ApiException e) {
			// Rethrown as is so the codes set above are not rewrapped as -1 by the generic handler
			// below.
			throw e;
		} catch (Exception e) {			
			throw new ApiException(-1, e);
		}
	}
	
	/**
	 * Appends to outHeaderList rather than replacing it, so calling twice on one list duplicates
	 * every header.
	 */
	public static void prepareApiHeader(	List<Header> outHeaderList
											, Context context
											, String authToken) {
		String packageName = context.getPackageName();
		// HD and TV builds report their package name converted to the Normal edition of that
		// platform; other builds send it unchanged.
		if (SysUtils.isHDVersion(context)) {
			packageName = SysUtils.convertPackageName(packageName
													, SysUtils.PlatformType.HD
													, SysUtils.EditionType.Normal);
		} else if (SysUtils.isTvVersion(context)) {
			packageName = SysUtils.convertPackageName(packageName
													, SysUtils.PlatformType.TV
													, SysUtils.EditionType.Normal);
		}
		
		final Header packageNameHeader = new BasicHeader(HEADER_PACKAGENAME, packageName);
		outHeaderList.add(packageNameHeader);
		
		final Header localeHeader = new BasicHeader(HEADER_LOCALE, Locale.getDefault().toString());
		outHeaderList.add(localeHeader);
		
		// The debug, auth token and Android ID headers are optional: debug only for debuggable
		// builds, the token only when non-empty, the ID only when not null.
		if (SysUtils.isDebuggable(context)) {
			final Header debugHeader = new BasicHeader(HEADER_DEBUG, "true");
			outHeaderList.add(debugHeader);
		}
		
		if (!TextUtils.isEmpty(authToken)) {
			final Header authTokenHeader = new BasicHeader(HEADER_AUTH_TOKEN, authToken);
			outHeaderList.add(authTokenHeader);
		}
		
		final Header channelHeader = new BasicHeader(HEADER_CHANNEL, SysUtils.getChannel(context).name());
		outHeaderList.add(channelHeader);
		
		final String androidId = SysUtils.getAndroidId(context);
		LogUtils.d(TAG, "Android Id: %1$s", androidId);
		if (androidId != null) {
			final Header androidIdHeader = new BasicHeader(HEADER_ANDROID_ID, androidId);
			outHeaderList.add(androidIdHeader);
		}
		
		final int versionCode = SysUtils.getVersionCode(context);
		final Header versionCodeHeader = new BasicHeader(HEADER_VERSION_CODE, String.valueOf(versionCode));
		outHeaderList.add(versionCodeHeader);
		
		// Failure to read the SIM operator only drops this header; the timezone header after it is
		// still added.
		try {
			final String mncmcc = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();;
			final Header mccmncHeader = new BasicHeader(HEADER_MCCMNC, mncmcc);
			outHeaderList.add(mccmncHeader);
		} catch (Exception e) {
			LogUtils.e(TAG, "", e);
		}
		
		final Header timezoneHeader = new BasicHeader(HEADER_TIMEZONE, TimeZone.getDefault().getID());
		outHeaderList.add(timezoneHeader);
	}

	/**
	 * The system property moaicity.api.url, when set, names the server (both plain and secure
	 * calls); otherwise debuggable builds use the stage host.
	 */
	public static String getApiURL(Context context) {
		return System.getProperty("moaicity.api.url", SysUtils.isDebuggable(context) ? ApiUtils.SDK_URL_STAGE 
														: ApiUtils.SDK_URL);
	}

	public static String getSecureApiURL(Context context) {
		return System.getProperty("moaicity.api.url", SysUtils.isDebuggable(context) ? ApiUtils.SDK_SECURE_URL_STAGE 
														: ApiUtils.SDK_SECURE_URL);
	}
}
