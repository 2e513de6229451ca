/*
 * Supplies the aw column from globalLock.activeClients.writers. The path is the same for every
 * role passed in. isDiff is false, so calcu reports the sampled value as it is rather than
 * subtracting the previous one.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class AwStat implements StatObject {
	
	private MongoProcess _process = null;
	private String awStatus = null;
	
	public AwStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum AwServerStatus {
		
		globalLock_activeClients_writers("globalLock.activeClients.writers", Arrays.asList(MongoProcess.standalone, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private AwServerStatus(String statusName, List<MongoProcess> process) {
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
		this.awStatus = AwServerStatus.globalLock_activeClients_writers.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.awStatus;
	}

	@Override
	public boolean isDiff() {
		return false;
	}

}
