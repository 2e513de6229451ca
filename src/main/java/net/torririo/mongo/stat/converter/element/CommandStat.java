/*
 * Supplies the command column: standalone, mongos, primary and configsvr read opcounters.command,
 * while secondary and arbiter read opcountersRepl.command. The constructor must store the role
 * before calling findServerStatus, which reads it. isDiff is true, so calcu subtracts the previous
 * sample; for example, 530 now and 500 before gives 30.
 */
package net.torririo.mongo.stat.converter.element;

import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.stat.converter.StatObject;

public class CommandStat implements StatObject {
	
	private MongoProcess process = null;
	private String commandStatus = null;
	
	public CommandStat(MongoProcess process) {
		this.process = process;
		findServerStatus();
	}

	enum CommandServerStatus {
		
		//
		// Standalone and master
		//
		opcounters_command("opcounters.command", Arrays.asList(MongoProcess.standalone, MongoProcess.mongos, MongoProcess.primary, MongoProcess.configsvr)),
		
		//
		// Replication
		//
		
		opcountersRepl_command("opcountersRepl.command", Arrays.asList(MongoProcess.secondary, MongoProcess.arbiter)),
		
		;
		
		final String statusName;
		final List<MongoProcess> process;
		
		private CommandServerStatus(String statusName, List<MongoProcess> process) {
			this.statusName = statusName;
			this.process = process;
		}
		
		public String getStatusName() {
			return statusName;
		}
	}
	
	private void findServerStatus() {
		// The two role lists are disjoint and together cover all six roles, so exactly one
		// constant matches. A role placed in both lists would take the later one.
		for (CommandServerStatus commandStatus: CommandServerStatus.values()) {
			if (commandStatus.process.contains(process)) {
				this.commandStatus = commandStatus.getStatusName();
			}
		}
	}

	@Override
	public String getServerStatus() {
		return commandStatus;
	}

	@Override
	public boolean isDiff() {
		return true;
	}

}
