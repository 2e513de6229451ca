package net.torririo.mongo.watcher.snmp.model;

/**
 * Process id of the monitored MongoDB, from its serverStatus; picks its line of the top output.
 */
public class Pid {

	/**
	 * One value for the whole JVM; null until set.
	 */
	private static String pid;

	public static String get() {
		return pid;
	}

	public static void set(String pid) {
		Pid.pid = pid;
	}
}
