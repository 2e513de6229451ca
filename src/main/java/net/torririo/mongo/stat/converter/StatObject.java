package net.torririo.mongo.stat.converter;

/**
 * A stat element gives the dotted serverStatus path to read and whether the value is reported as a
 * change since the previous sample.
 */
public interface StatObject {
	
	/**
	 * mongos's process in cluster for STAT
	 *
	 */
	public enum MongoProcess{
		standalone, mongos, primary, secondary, configsvr, arbiter
	}
	
	public String getServerStatus();
	
	public boolean isDiff();
	
}
