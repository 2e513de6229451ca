/*
 * Builds the set of mongostat columns for one process role, each column paired with a StatObject
 * that names the dotted serverStatus path holding its value and says whether it is a counter to be
 * differenced. getStatElement turns every StatElement constant into such an object.
 * MongoUtility.convert and calcu then look columns up by the same key: convert pulls raw values
 * out of the serverStatus JSON, and calcu subtracts the previous sample wherever isDiff is true.
 */
package net.torririo.mongo.stat.converter;

import java.util.HashMap;
import java.util.Map;

import net.torririo.mongo.stat.converter.StatObject.MongoProcess;
import net.torririo.mongo.stat.converter.element.ArStat;
import net.torririo.mongo.stat.converter.element.AwStat;
import net.torririo.mongo.stat.converter.element.CommandStat;
import net.torririo.mongo.stat.converter.element.ConnStat;
import net.torririo.mongo.stat.converter.element.DeleteStat;
import net.torririo.mongo.stat.converter.element.ErrMessage;
import net.torririo.mongo.stat.converter.element.FaultsStat;
import net.torririo.mongo.stat.converter.element.FlushesStat;
import net.torririo.mongo.stat.converter.element.GetmoreStat;
import net.torririo.mongo.stat.converter.element.InsertStat;
import net.torririo.mongo.stat.converter.element.MappedStat;
import net.torririo.mongo.stat.converter.element.NetInStat;
import net.torririo.mongo.stat.converter.element.NetOutStat;
import net.torririo.mongo.stat.converter.element.Ok;
import net.torririo.mongo.stat.converter.element.QrStat;
import net.torririo.mongo.stat.converter.element.QueryStat;
import net.torririo.mongo.stat.converter.element.QwStat;
import net.torririo.mongo.stat.converter.element.ResidentStat;
import net.torririo.mongo.stat.converter.element.UpdateStat;
import net.torririo.mongo.stat.converter.element.VirtualMemoryStat;

/**
 * Stat elements of mongostat, keyed by element name.
 *
 */
public class MongoStat {
	/**
	 * The constant name is the map key and also the key written into the output JSON, so renaming
	 * a constant renames the column. Each constant body is a factory for that column's StatObject.
	 */
	public enum StatElement {
		insert {
			public StatObject get(MongoProcess process) {
				return new InsertStat(process);
			}
		},
		query {
			public StatObject get(MongoProcess process) {
				return new QueryStat(process);
			}
		},
		update {
			public StatObject get(MongoProcess process) {
				return new UpdateStat(process);
			}
		},
		delete {
			public StatObject get(MongoProcess process) {
				return new DeleteStat(process);
			}
		},
		getmore {
			public StatObject get(MongoProcess process) {
				return new GetmoreStat(process);
			}
		},
		command {
			public StatObject get(MongoProcess process) {
				return new CommandStat(process);
			}
		},
		flushes {
			public StatObject get(MongoProcess process) {
				return new FlushesStat(process);
			}
		},
		mapped {
			public StatObject get(MongoProcess process) {
				return new MappedStat(process);
			}
		},
		visize {
			public StatObject get(MongoProcess process) {
				return new VirtualMemoryStat(process);
			}
		},
		res {
			public StatObject get(MongoProcess process) {
				return new ResidentStat(process);
			}
		},
		faults {
			public StatObject get(MongoProcess process) {
				return new FaultsStat(process);
			}
		},
		qw {
			public StatObject get(MongoProcess process) {
				return new QwStat(process);
			}
		},
		qr {
			public StatObject get(MongoProcess process) {
				return new QrStat(process);
			}
		},
		aw {
			public StatObject get(MongoProcess process) {
				return new AwStat(process);
			}
		},
		ar {
			public StatObject get(MongoProcess process) {
				return new ArStat(process);
			}
		},
		netIn {
			public StatObject get(MongoProcess process) {
				return new NetInStat(process);
			}
		},
		netOut {
			public StatObject get(MongoProcess process) {
				return new NetOutStat(process);
			}
		},
		conn {
			public StatObject get(MongoProcess process) {
				return new ConnStat(process);
			}
		},
		ok {
			public StatObject get(MongoProcess process) {
				return new Ok(process);
			}
		},
		errmsg {
			public StatObject get(MongoProcess process) {
				return new ErrMessage(process);
			}
		};
		
		/**
		 * Receives the role so that elements with separate replication counters can choose their
		 * path in their own constructor.
		 */
		abstract public StatObject get(MongoProcess process);
	}
	
	/**
	 * driver for mongodb stats
	 * 
	 * @param process
	 * @return
	 */
	public Map<String, StatObject> getStatElement(MongoProcess process) {
		// A HashMap, so convert and calcu visit columns in hash order, not in the order the
		// constants are declared.
		Map<String, StatObject> pickStatElement = new HashMap<String, StatObject>();
		for (StatElement statElement: StatElement.values()) {
			// toString on these constants gives the constant name, for example netIn. One new
			// StatObject is built per constant on each call, giving twenty entries.
			pickStatElement.put(statElement.toString(), statElement.get(process));
		}
		return pickStatElement;
	}
}
