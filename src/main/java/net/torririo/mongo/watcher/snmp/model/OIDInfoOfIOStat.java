package net.torririo.mongo.watcher.snmp.model;

/**
 * @Class Name : OIDInfoOfIOStat 
 * @description : snmpd.conf 에 Extend 값으로 주어진 IOStat 관련된 OID 값
 */
public interface OIDInfoOfIOStat {
	/**
	 * oidValueN reads output line N+2 of the iostat extend entry, for example oidValue10 reads
	 * line 12. Line 1 has no constant.
	 */
	public static final String oidValue1 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.3";
	public static final String oidValue2 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.4";
	public static final String oidValue3 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.5";
	public static final String oidValue4 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.6";
	public static final String oidValue5 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.7";
	public static final String oidValue6 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.8";
	public static final String oidValue7 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.9";
	public static final String oidValue8 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.10";
	public static final String oidValue9 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.11";
	public static final String oidValue10 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.12";
	/**
	 * Out of sequence: this reads line 2, apart from the numbered rows.
	 */
	public static final String oidValue11 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.2";
}
