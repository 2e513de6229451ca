package net.torririo.mongo.watcher.snmp.model;

/**
 * @Class Name : OIDInfoOfMem 
 * @description : MEM 관련된 OID 값
 */
public class OIDInfoOfMem {
	/*MEM 관련된 OID 값*/
	public static final String memOIDValue1 = ".1.3.6.1.4.1.2021.4.5.0";
	/**
	 * In UCD-SNMP-MIB, memOIDValue1 is memTotalReal and this one is memAvailReal, both in
	 * kilobytes.
	 */
	public static final String memOIDValue2 = ".1.3.6.1.4.1.2021.4.6.0";
	
}
