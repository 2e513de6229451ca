/*
 * Supplies the netIn column from network.bytesIn for every role. isDiff is true, so calcu reports
 * bytes received since the previous sample; for example, 5000 after 3000 gives 2000. A reading
 * parsed as a Long is subtracted as long by MongoUtility.getValue.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class NetInStat implements StatObject {
	
	private MongoProcess _process = null;
	private String netinStatus = null;
	
	public NetInStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum NetInServerStatus {
		
		network_bytesIn("network.bytesIn", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private NetInServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		this.netinStatus = NetInServerStatus.network_bytesIn.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.netinStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
