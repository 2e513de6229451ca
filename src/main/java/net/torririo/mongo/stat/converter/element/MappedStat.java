/*
 * Supplies the mapped column from mem.mapped. isDiff is false, so calcu reports the current size
 * rather than a change. findServerStatus takes the one constant directly, so every role, including
 * mongos, which is absent from the list, reads this path.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class MappedStat implements StatObject {
	
	private MongoProcess _process = null;
	private String mappedStatus = null;
	
	public MappedStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum MappedServerStatus {
		
		mem_mapped("mem.mapped", Arrays.asList(MongoProcess.standalone, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private MappedServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		this.mappedStatus = MappedServerStatus.mem_mapped.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.mappedStatus;
	}

	@Override
	public boolean isDiff() {
		return false;
	}

}
