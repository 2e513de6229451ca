/*
 * Common contract for SNMP readers; each implementation chooses getInfo's result type.
 */
package net.torririo.mongo.watcher.snmp.service;

import net.torririo.mongo.watcher.exception.SnmpException;

public interface SnmpInfo {

	public Object getInfo() throws SnmpException;
	
}
