/*
 * Symmetric string encryption with AES in CBC mode. encrypt puts a fresh random IV in front of the
 * ciphertext and Base64-encodes both, and decrypt splits them again. Both sides therefore need
 * only the same key string.
 */
package com.selrelin.common.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本機資料的加解密: AES/CBC, 金鑰為 key 字串 SHA-256 的前 16 bytes, 結果為 Base64 (IV + 密文)
 */
public class StringUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String encrypt(String key, String plainText) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A new IV on each call means the same text under the same key gives a different
			// result each time.
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, toKey(key), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF8));

			// The layout is IV then ciphertext. "abc" pads to 16 bytes, so the result is 32 bytes
			// in all, or 44 Base64 characters.
			byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return java.util.Base64.getEncoder().encodeToString(result);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @throws IllegalArgumentException 不是以同一個 key 加密的內容
	 */
	public static String decrypt(String key, String cipherText) {
		try {
			byte[] data = java.util.Base64.getDecoder().decode(cipherText);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// Input that is not Base64, or that has fewer than 16 bytes, fails in the decoder or
			// in IvParameterSpec, and both of those also throw IllegalArgumentException.
			cipher.init(Cipher.DECRYPT_MODE, toKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static SecretKeySpec toKey(String key) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
