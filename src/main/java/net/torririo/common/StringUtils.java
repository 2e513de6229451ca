package net.torririo.common;

/**
 * string utility.
 */
public class StringUtils {

	/**
	 * true when the string is null or has no characters.
	 */
	public static boolean isEmpty(String str) {
		// A string of only spaces is not empty.
		return str == null || str.length() == 0;
	}
}
