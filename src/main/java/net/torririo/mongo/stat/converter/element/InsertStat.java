/*
 * Supplies the insert column: standalone, mongos, primary and configsvr read opcounters.insert,
 * while secondary and arbiter read opcountersRepl.insert. _process must be set before
 * findServerStatus runs, since the choice reads it. isDiff is true; for example, 1350 after 1200
 * reports 150.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class InsertStat implements StatObject {
	
	private MongoProcess _process = null;
	private String insertStatus = null;
	
	public InsertStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum InsertServerStatus {
		opcounters_insert("opcounters.insert", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
		opcountersRepl_insert("opcountersRepl.insert", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private InsertServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		// One constant matches, because the role lists are disjoint and together name every role.
		for (InsertServerStatus insertStatus: InsertServerStatus.values()) {
			if (insertStatus.process.contains(_process)) {
				this.insertStatus = insertStatus.getStatusName();
			}
		}
	}

	@Override
	public String getServerStatus() {
		return insertStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
