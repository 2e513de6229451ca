/*
 * Supplies the faults column from extra_info.page_faults, the same path for every role. isDiff is
 * true, so calcu turns the cumulative reading into the change since the last sample; for example,
 * 910 after 880 gives 30. MongoUtility.getValue subtracts as long when either reading is a Long.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class FaultsStat implements StatObject {
	
	private MongoProcess _process = null;
	private String faultsStatus = null;
	
	public FaultsStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum FaultsServerStatus {
		
		extra_info_page_faults("extra_info.page_faults", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private FaultsServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		this.faultsStatus = FaultsServerStatus.extra_info_page_faults.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.faultsStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
