package com.selrelin.common.utils;

/**
 * Base64 編碼 (java.util.Base64)
 */
public class Base64 {

	/**
	 * @param isChunked 是否每 76 字元換行 (MIME)
	 */
	public static byte[] encodeBase64(byte[] data, boolean isChunked) {
		if (isChunked) {
			return java.util.Base64.getMimeEncoder().encode(data);
		}
		return java.util.Base64.getEncoder().encode(data);
	}
}
