package net.torririo.mongo.watcher.util;

import java.util.Locale;
import java.util.ResourceBundle;

/*
 * read the resource properties
 */
public class MongoWatcherProperties {
	
	/**
	 * Loaded once when the class is first used; a missing bundle makes class initialisation fail.
	 */
	public static ResourceBundle Resource = ResourceBundle.getBundle("mongowatcher", Locale.getDefault());
	
	/**
	 * get the property string.
	 * @param key
	 * @return
	 */
	public static String getValueString(String key) {
		// Throws MissingResourceException when the key is absent.
		return Resource.getString(key);
	}
	
	/**
	 * get the property integer.
	 * @param key
	 * @return
	 */
	public static int getValueInteger(String key) {
		return Integer.parseInt(Resource.getString(key));
	}
	
	/**
	 * get the property long.
	 * @param key
	 * @return
	 */
	public static long getValueLong(String key) {
		return Long.parseLong(Resource.getString(key));
	}

	/**
	 * get the property boolean.
	 * @param key
	 * @return
	 */
	public static boolean getValueBoolean(String key) {
		// Any value other than "true" (case ignored) gives false.
		return Boolean.valueOf(Resource.getString(key));
	}
	
}
