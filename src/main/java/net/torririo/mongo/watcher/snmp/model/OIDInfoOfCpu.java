package net.torririo.mongo.watcher.snmp.model;

/**
 * @Class Name : OIDInfoOfCpu 
 * @description : snmpd.conf 에 Extend 값으로 주어진 cpu 관련된 OID 값
 */
public interface OIDInfoOfCpu {
	/*snmpd.conf 에 Extend 값으로 주어진 cpu 관련된 OID 값*/
	public static final String cpuOidValue1 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.1";
	/**
	 * cpuOidValue1 to cpuOidValue20 differ only in the last arc, which selects one output line of
	 * a single extend entry, counting from 1. The arcs before it name that entry, so renaming the
	 * entry in snmpd.conf means changing all twenty values.
	 */
	public static final String cpuOidValue2 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.2";
	public static final String cpuOidValue3 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.3";
	public static final String cpuOidValue4 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.4";
	public static final String cpuOidValue5 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.5";
	public static final String cpuOidValue6 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.6";
	public static final String cpuOidValue7 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.7";
	public static final String cpuOidValue8 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.8";
	public static final String cpuOidValue9 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.9";
	public static final String cpuOidValue10 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.10";
	public static final String cpuOidValue11 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.11";
	public static final String cpuOidValue12 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.12";
	public static final String cpuOidValue13 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.13";
	public static final String cpuOidValue14 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.14";
	public static final String cpuOidValue15 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.15";
	public static final String cpuOidValue16 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.16";
	public static final String cpuOidValue17 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.17";
	public static final String cpuOidValue18 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.18";
	public static final String cpuOidValue19 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.19";
	public static final String cpuOidValue20 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.20";
	
	/**
	 * This belongs to a separate extend entry under branch 54 rather than 53, and reads only that
	 * entry's first output line. It is not the 21st line of the entry above.
	 */
	public static final String cpuOidValue21 = ".1.3.6.1.4.1.2021.54.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.115.1";

}
