/*
 * Supplies the delete column: standalone, mongos, primary and configsvr read opcounters.delete,
 * while secondary and arbiter read opcountersRepl.delete. The role is stored before
 * findServerStatus runs because the choice depends on it. isDiff is true, so calcu reports the
 * change; for example, 75 now and 60 before gives 15.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class DeleteStat implements StatObject {
	
	private MongoProcess process = null;
	private String deleteStatus = null;
	
	public DeleteStat(MongoProcess process) {
		this.process = process;
		findServerStatus();
	}

	enum DeleteServerStatus {
		
		//
		// Standalone and master
		//
		
		opcounters_delete("opcounters.delete", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
		
		//
		// Replication
		//
		
		opcountersRepl_delete("opcountersRepl.delete", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter)),
		
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private DeleteServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		// The role lists do not overlap and together cover every role, so one assignment happens.
		// A role in both lists would take the later one.
		for (DeleteServerStatus deleteStatus: DeleteServerStatus.values()) {
			if (deleteStatus.process.contains(process)) {
				this.deleteStatus = deleteStatus.getStatusName();
			} 
		}
		
	}

	@Override
	public String getServerStatus() {
		return deleteStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
