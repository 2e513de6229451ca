/*
 * Supplies the getmore column: standalone, mongos, primary and configsvr read opcounters.getmore,
 * while secondary and arbiter read opcountersRepl.getmore. The constructor stores the role before
 * findServerStatus, which depends on it. isDiff is true, so calcu subtracts the previous sample;
 * for example, 210 after 200 gives 10.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class GetmoreStat implements StatObject {
	
	private MongoProcess process = null;
	private String getmoreStatus = null;
	
	public GetmoreStat(MongoProcess process) {
		this.process = process;
		findServerStatus();
	}
	
	enum GetmoreServerStatus {
		
		//
		// Standalone and master
		//
		
		opcounters_getmore("opcounters.getmore", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
		
		//
		// Replication
		//
		
		opcountersRepl_getmore("opcountersRepl.getmore", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter)),
		
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private GetmoreServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		// The lists are disjoint and cover all six roles, so exactly one constant matches. A role
		// listed twice would take the later one.
		for (GetmoreServerStatus getmoreStatus: GetmoreServerStatus.values()) {
			if (getmoreStatus.process.contains(process)) {
				this.getmoreStatus = getmoreStatus.getStatusName();
			}
		}
	}

	@Override
	public String getServerStatus() {
		return getmoreStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
