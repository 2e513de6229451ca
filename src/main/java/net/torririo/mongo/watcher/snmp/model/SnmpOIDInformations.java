/*
 * Collects the settings an SNMP client needs to query one host: target address, port, protocol
 * version, community string, and OIDs for three extend entries. The address and port are kept as
 * separate strings. snmpVersion is snmp4j's constant for SNMP v2c. As interface fields, all of
 * these are implicitly public, static and final, and any class that implements or names the
 * interface shares them.
 */
package net.torririo.mongo.watcher.snmp.model;

import org.snmp4j.mp.SnmpConstants;

/**
 * @Class Name : SnmpOIDInformations 
 * @description : 
 * 				몽고DB 와 관련된 정보들을 SNMP 프로토콜 통신을 이용하여
 * 			    가지고 오기 위하여 필요한 OID 값을 모음.
 */
public interface SnmpOIDInformations {
	/* IP Address and SNMP Port Number of the B Server */
	public static final String ipAddress = "192.168.30.31";
	/**
	 * 161 is the standard SNMP agent port; change it only if the agent listens on another one.
	 */
	public static final String port = "161";
	
	/* for SNMP Version and Community */
	public static final int snmpVersion = SnmpConstants.version2c;
	/**
	 * Must match a community the agent accepts for reads, or requests time out.
	 */
	public static final String community = "public";	

	// iostat/ hard disks 관련된 oid 값
	public static final String oidOfIOStat1 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.3";
	public static final String oidOfIOStat2 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.4";
	public static final String oidOfIOStat3 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.5";
	public static final String oidOfIOStat4 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.6";
	public static final String oidOfIOStat5 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.7";
	public static final String oidOfIOStat6 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.8";
	public static final String oidOfIOStat7 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.9";
	public static final String oidOfIOStat8 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.10";
	public static final String oidOfIOStat9 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.11";
	public static final String oidOfIOStat10 = ".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.12";
	
	public static final String oidOfTopWithMongod1 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.1";
	public static final String oidOfTopWithMongod2 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.2";
	public static final String oidOfTopWithMongod3 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.3";
	public static final String oidOfTopWithMongod4 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.4";
	public static final String oidOfTopWithMongod5 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.5";
	public static final String oidOfTopWithMongod6 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.6";
	public static final String oidOfTopWithMongod7 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.7";
	public static final String oidOfTopWithMongod8 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.8";
	public static final String oidOfTopWithMongod9 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.9";
	public static final String oidOfTopWithMongod10 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.10";
	public static final String oidOfTopWithMongod11 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.11";
	public static final String oidOfTopWithMongod12 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.12";
	public static final String oidOfTopWithMongod13 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.13";
	public static final String oidOfTopWithMongod14 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.14";
	public static final String oidOfTopWithMongod15 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.15";
	public static final String oidOfTopWithMongod16 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.16";
	public static final String oidOfTopWithMongod17 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.17";
	public static final String oidOfTopWithMongod18 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.18";
	public static final String oidOfTopWithMongod19 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.19";
	public static final String oidOfTopWithMongod20 = ".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.20";
	
	public static final String oidOfTopWithMongos = ".1.3.6.1.4.1.2021.54.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.115.1";
	
}
