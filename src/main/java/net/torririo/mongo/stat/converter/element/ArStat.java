/*
 * Supplies the ar column from globalLock.activeClients.readers. The path is the same for every
 * role passed in. isDiff is false, so calcu reports the sampled value as it is rather than
 * subtracting the previous one.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class ArStat implements StatObject {
	
	private MongoProcess _process = null;
	private String arStatus = null;
	
	public ArStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum ArServerStatus {
		
		globalLock_activeClients_readers("globalLock.activeClients.readers", Arrays.asList(MongoProcess.standalone, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private ArServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	/**
	 * Takes the single constant directly, so even mongos, absent from its role list, gets this
	 * path.
	 */
	private void findServerStatus() {
		this.arStatus = ArServerStatus.globalLock_activeClients_readers.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.arStatus;
	}

	@Override
	public boolean isDiff() {
		return false;
	}

}
