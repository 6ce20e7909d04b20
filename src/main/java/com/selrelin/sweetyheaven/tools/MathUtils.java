package com.selrelin.sweetyheaven.tools;

/**
 * Digits of a score, for the boards that show one tile per digit.
 */
public class MathUtils {

	/**
	 * Number of decimal digits, 1 for 0..9.
	 */
	public static int getNumberOfBit(int number) {
		return String.valueOf(Math.abs(number)).length();
	}

	public static int getThousandDigit(int number) {
		return (number / 1000) % 10;
	}

	public static int getHundredsDigit(int number) {
		return (number / 100) % 10;
	}

	public static int getTenDigit(int number) {
		return (number / 10) % 10;
	}

	public static int getUnitDigit(int number) {
		return number % 10;
	}

	/**
	 * Reverses the array in place.
	 */
	public static void reverse(char[] chars) {
		for (int i = 0, j = chars.length - 1; i < j; i++, j--) {
			char tmp = chars[i];
			chars[i] = chars[j];
			chars[j] = tmp;
		}
	}
}
