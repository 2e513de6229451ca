package net.torririo.mongo.stat;

import com.mongodb.CommandResult;

import java.util.Iterator;
import java.util.Map;

import net.torririo.mongo.stat.converter.StatObject;
import net.torririo.mongo.stat.converter.StatObject.MongoProcess;
import net.sf.json.JSONObject;

public class MongoUtility {
	
	/**
	 * find the role of the mongodb process in the cluster
	 * @param status
	 * @return
	 */
	public MongoProcess findMongoProcess(CommandResult status) {
		// A reply without myState or info is treated as a standalone process.
		MongoProcess mongoProcess = MongoProcess.standalone;
		if (status.containsField("myState")) {
			int myState = status.getInt("myState");
			// Only the states 1, 2 and 7 are mapped; any other myState leaves the result as
			// standalone.
			switch (myState) {
				case 1:
					mongoProcess = MongoProcess.primary;
					break;
				case 2:
					mongoProcess = MongoProcess.secondary;
					break;
				case 7:
					mongoProcess = MongoProcess.arbiter;
			}
		} else if (status.containsField("info")) {
			// The info text must equal an enum constant name exactly, or valueOf throws
			// IllegalArgumentException.
			mongoProcess = MongoProcess.valueOf(status.getString("info"));
		}
		return mongoProcess;
	}
	
	/**
	 * Builds one flat object keyed by stat name, looking each value up in the parsed server status
	 * by its dotted path.
	 */
	public JSONObject convert(Map<String, StatObject> mongoStat, String jsonString) {
		JSONObject jsonStat = new JSONObject();
		JSONObject jsonData = JSONObject.fromObject(jsonString);
		Iterator<String> statKeys = mongoStat.keySet().iterator();
		while(statKeys.hasNext()) {
			String key = statKeys.next();
			StatObject statElement = mongoStat.get(key);
			String statusName = statElement.getServerStatus();
			convert(jsonStat, jsonData, statusName, key);
		}
		return jsonStat;
	}
	
	/**
	 * Walks a dotted path one segment at a time, e.g. "globalLock.activeClients.readers" recurses
	 * with "activeClients.readers" and then "readers".
	 */
	private void convert(JSONObject jsonStat, JSONObject jsonData, String statusName, String statName) {
		if (statusName.contains(".")) {
			int endof = statusName.indexOf(".");
			String parent = statusName.substring(0, endof);
			String child = statusName.substring(endof + 1, statusName.length());
			JSONObject parentObject = null;
			// Once a parent level is missing the recursion carries a null or JSON null object
			// down, and the leaf is written as 0.
			if (jsonData != null && !jsonData.isNullObject()) {
				parentObject = jsonData.getJSONObject(parent);
			}
			convert(jsonStat, parentObject, child, statName);
		} else {
			if (jsonData != null && !jsonData.isNullObject()) {
				// The leaf is copied as whatever type the parsed JSON holds.
				jsonStat.put(statName, jsonData.get(statusName));
			} else {
				jsonStat.put(statName, 0);
			}
		}
	}
	
	/**
	 * get diff value
	 * 
	 * @param prev
	 * @param jsonStat
	 * @param mongoStat
	 * @return
	 */
	public JSONObject calcu(JSONObject prev, JSONObject jsonStat, Map<String, StatObject> mongoStat) {
		JSONObject finalJsonStat = new JSONObject();
		@SuppressWarnings("unchecked")
		Iterator<String> statKeys = jsonStat.keys();
		while(statKeys.hasNext()) {
			String key = statKeys.next();
			StatObject statElement = mongoStat.get(key);
			if (statElement.isDiff()) {
				finalJsonStat.put(key, getValue(jsonStat.get(key), prev.get(key)));
			} else { // In case of current value not diff value
				finalJsonStat.put(key, jsonStat.get(key));
			}
		}
		return finalJsonStat;
	}
	
	/**
	 * get the difference between the current and the previous value
	 * @param val
	 * @param prevVal
	 * @return
	 */
	private Object getValue(Object val, Object prevVal) {
		// Doubles must stand with doubles; an Integer next to a Double throws ClassCastException.
		// A counter past the integer range is parsed as a Long and is subtracted as a long.
		if (val instanceof Double) {
			// For example a current value of 1500 and a previous value of 1200 give 300.
			return (Double)val - (Double)prevVal;
		} else if (val instanceof Long || prevVal instanceof Long) {
			return ((Number)val).longValue() - ((Number)prevVal).longValue();
		} else {
			return (Integer)val - (Integer)prevVal;
		}
	}
}
