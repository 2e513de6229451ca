/*
 * Supplies the flushes column from backgroundFlushing.flushes, reported as the difference between
 * samples because isDiff is true; for example, 14 after 12 gives 2. findServerStatus takes the one
 * constant directly, so mongos, left out of the role list, is still given this path.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class FlushesStat implements StatObject {
	
	private MongoProcess _process = null;
	private String flushStatus = null;
	
	public FlushesStat(MongoProcess process) {
		_process = process;
		findServerStatus();
	}
	
	enum FlushesServerStatus {
		
		backgroundFlushing_flushes("backgroundFlushing.flushes", Arrays.asList(MongoProcess.standalone, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private FlushesServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}

	private void findServerStatus() {
		this.flushStatus = FlushesServerStatus.backgroundFlushing_flushes.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.flushStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
