/*
 * Asks one SnmpManager for two memory values and wraps them in a MemVO.
 */
package net.torririo.mongo.watcher.snmp.service;

import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.MemVO;
import net.torririo.mongo.watcher.snmp.model.OIDInfoOfMem;

/**
 * Reads memTotalReal and memAvailReal from the agent.
 */
public class MemInfo implements SnmpInfo {

	private SnmpManager manager = new SnmpManager(OIDInfoOfMem.memOIDValue1, OIDInfoOfMem.memOIDValue2);

	@Override
	public MemVO getInfo() throws SnmpException {

		List<String> memInfos = manager.getResourceInfo();

		// The first answer becomes the total and the second the available memory. A list shorter
		// than two makes get throw IndexOutOfBoundsException.
		return new MemVO(memInfos.get(0), memInfos.get(1));
	}
}
