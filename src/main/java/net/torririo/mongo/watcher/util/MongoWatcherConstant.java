/*
 * Shared string keys, status codes and the license key format used across the watcher; the class
 * holds only static final values.
 */
package net.torririo.mongo.watcher.util;

/*
 * define the application constant.
 */
public class MongoWatcherConstant {
	
	/**
	 * Short keys for result entries, distinct from the longer RESULT_ keys below.
	 */
	public static final String RES_LAST_TIME      = "last";
	public static final String RES_STAT_DATA      = "stat";
	public static final String RES_SNMP_TOP_DATA  = "top";
	public static final String RES_SNMP_MEM_DATA = "mem";
	public static final String RES_SNMP_IOSTAT_DATA = "iostat";
	
	public static final int    THREAD_RUNNING     = 2;
	public static final int    THREAD_STOP        = 5;
	public static final int    THREAD_KILLED      = 9;
	
	public static final String RESULT_DATA        = "res_data";
	public static final String RESULT_TOP_DATA    = "res_top_data";
	public static final String RESULT_MEM_DATA    = "res_mem_data";
	public static final String RESULT_IOSTAT_DATA = "res_iostat_data";
	
	public static final String MONGO_OK           = "ok";
	public static final String MONGO_ERRMSG       = "errmsg";
	
	public static final String SNMP_TOP           = "snmp_cpu";
	public static final String SNMP_MEM           = "snmp_mem";
	public static final String SNMP_IOSTAT        = "snmp_iostat";

	public static final int REGIST_SUCCESS = 10000;
	public static final int REGIST_FAIL_INVALID = 40000;
	public static final int REGIST_FAIL_CANNOTCONNECT = 50000;

	/**
	 * Four groups of four uppercase letters or digits joined by hyphens, each group captured
	 * separately; a matching key is 19 characters long, with groups starting at offsets 0, 5, 10
	 * and 15.
	 */
	public static final String LICENSE_PATTERN    = "([A-Z0-9]{4})-([A-Z0-9]{4})-([A-Z0-9]{4})-([A-Z0-9]{4})";
	/**
	 * A name only, with no directory part.
	 */
	public static final String LICENSE_FILE       = ".mongoowl";
}
