/*
 * Supplies the errmsg column from the top-level errmsg field. Because the path has no dot,
 * MongoUtility.convert copies it straight across without descending into a nested object. The role
 * argument is not stored, and isDiff is false, so the value is never subtracted.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class ErrMessage implements StatObject {
	
	private String errMsgStatus = null;
	
	public ErrMessage(MongoProcess process) {
		findServerStatus();
	}
	
	enum ErrMsgServerStatus {
		
		errmsg("errmsg", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.secondary, MongoProcess.configsvr, MongoProcess.arbiter)),
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private ErrMsgServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		this.errMsgStatus = ErrMsgServerStatus.errmsg.getStatusName();
	}

	@Override
	public String getServerStatus() {
		return this.errMsgStatus;
	}

	@Override
	public boolean isDiff() {
		return false;
	}

}
