/*
 * Static slots for version and masked license key, set at startup.
 */
package net.torririo.mongo.watcher.util;

/**
 * global variable.
 */
public class MongoowlGlobalVariable {
	public static String VERSION;
	
	public static String LICENSEKEY;
}
