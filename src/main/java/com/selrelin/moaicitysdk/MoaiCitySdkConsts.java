package com.selrelin.moaicitysdk;

/**
 * Constants of the MoaiCity SDK.
 */
public class MoaiCitySdkConsts {
	/** Read permissions asked when a Facebook session opens. */
	public static final String[] FACEBOOK_AUTH_PERMISSION = { "email" };

	/** The maker's Facebook page. */
	public static final String FACEBOOK_PAGE_URL = "http://social.example/gamestudio";

	/** The guest's user key. */
	public static final String GUEST_USER_KEY = "IamGuest";

	// Error codes of the MoaiCity API (the moaicity_ec_* strings tell them to the user)
	public static final int EC_EXCEPTION = 100;
	public static final int EC_NOT_LOGIN = 101;
	public static final int EC_PARAMETER_INVALID = 102;
	public static final int EC_SIGNUP_NICKNAME_EXIST = 110;
	public static final int EC_SIGNUP_NICKNAME_INVALID = 111;
	public static final int EC_SIGNUP_EMAIL_EXIST = 112;
	public static final int EC_SIGNUP_EMAIL_INVALID = 113;
	public static final int EC_SIGNUP_PASSWORD_INVALID = 114;
	public static final int EC_LOGIN_USER_NOT_FOUND = 120;
	public static final int EC_LOGIN_PASSWORD_NOT_MATCH = 121;
	public static final int EC_GET_PASSWORD_USER_NOT_FOUND = 130;
	public static final int EC_CHANGE_PASSWORD_OLD_NOT_MATCH = 131;
	/** The Facebook account has no MoaiCity user yet: sign up with it (page 33). */
	public static final int EC_FACEBOOK_SIGNUP = 151;
	public static final int EC_PROMOCODE_EMPTY = 160;
	public static final int EC_PROMOCODE_NOT_FOUND = 161;
	public static final int EC_PROMOCODE_EXCEED_COUNT = 162;
	public static final int EC_PROMOCODE_EXCHANGE_ALREADY_SELF = 163;

	private MoaiCitySdkConsts() {
	}
}
