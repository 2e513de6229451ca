package net.torririo.mongo.watcher.util;

import net.torririo.common.StringUtils;

public class MongoowlStringUtils {

	public static String convertEmptyString(String str) {
		return str == null ? "" : str;
	}

	/**
	 * masks the last two groups of the license key.
	 */
	public static String convertLicensekey(String licensekey) {
		// Keeps the first ten characters, e.g. "ABCD-EFGH-IJKL-MNOP" becomes
		// "ABCD-EFGH-****-****"; a key shorter than ten characters throws.
		return StringUtils.isEmpty(licensekey) ? "" : licensekey.substring(0, 10) + "****-****";
	}

}
