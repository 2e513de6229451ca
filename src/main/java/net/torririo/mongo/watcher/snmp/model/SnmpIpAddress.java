package net.torririo.mongo.watcher.snmp.model;

/**
 * Address of the SNMP agent: the host of the monitored MongoDB, set when the main page opens.
 */
public class SnmpIpAddress {

	/**
	 * Starts empty, not null; one value for the whole JVM.
	 */
	private static String snmpIpAddress = "";

	public static String getSnmpIpAddress() {
		return snmpIpAddress;
	}

	public static void setSnmpIpAddress(String snmpIpAddress) {
		SnmpIpAddress.snmpIpAddress = snmpIpAddress;
	}
}
