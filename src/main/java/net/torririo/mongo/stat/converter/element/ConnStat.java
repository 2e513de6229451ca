/*
 * Supplies the conn column from connections.current for every role. isDiff is false, so calcu
 * copies the current reading unchanged; for example, 42 stays 42 rather than becoming a change
 * since the last sample.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class ConnStat implements StatObject {
	
	private MongoProcess _process = null;
	private String connStatus = null;
	
	public ConnStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum ConnServerStatus {
		
		connections_current("connections.current", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private ConnServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	/**
	 * Uses the one constant whatever the role, since its role list already names all six.
	 */
	private void findServerStatus() {
		this.connStatus = ConnServerStatus.connections_current.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.connStatus;
	}

	@Override
	public boolean isDiff() {
		return false;
	}

}
