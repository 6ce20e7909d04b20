/*
 * Checked exception that carries an int error code beside the message. The cause constructor uses
 * the cause's string form as the error text, so a null cause gives the text "null".
 */
package com.selrelin.common.exception;

/**
 * MoaiCity API 的錯誤: 伺服器回的 error_code 與 error_text, 或用戶端的錯誤碼 (-1, -2, -3) 與原因
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int mErrorCode;
	private final String mErrorText;

	public ApiException(int errorCode, String errorText) {
		super(errorText);
		mErrorCode = errorCode;
		mErrorText = errorText;
	}

	public ApiException(int errorCode, Throwable cause) {
		super(cause);
		mErrorCode = errorCode;
		mErrorText = String.valueOf(cause);
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorText() {
		return mErrorText;
	}

	@Override
	public String toString() {
		return "ApiException " + mErrorCode + ": " + mErrorText;
	}
}
