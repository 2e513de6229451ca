/*
 * Keeps a bounded, time-ordered cache of snapshots pushed by the capture loop and returns those in
 * a time window as parallel JSON arrays. Each value is expected to be a JSONObject with mstat,
 * snmpTop, snmpMem, snmp_ok and snmpIoStat keys. The static THREAD_STATUS is the start/stop flag
 * shared with the capture thread.
 */
package net.torririo.mongo.watcher.core;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;

import net.torririo.common.DateUtil;
import net.torririo.mongo.stat.converter.MongoStat;
import net.torririo.mongo.watcher.util.MongoWatcherConstant;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * watcher cache data class.
 *
 */
public class WatcherCacheData {
	
	/**
	 * 1강종료요청
	 * 2강시작중
	 * 3긍종료처리중
	 * 4강재시작요청
	 * 5강재시작처리중
	 * 9그외 상태
	 */
	public static int THREAD_STATUS = MongoWatcherConstant.THREAD_KILLED;
	
	private SortedMap<Long, Object> sortedMap = null;
	private final int MAXSIZE = 30; // NOTICE: repeat 횟수생각해야됨
	
	public WatcherCacheData() {
		sortedMap = new ConcurrentSkipListMap<Long, Object>();
	}
	
	/**
	 * push data.
	 * 
	 * @param data
	 *            data
	 */
	public void pushData(Object data) {
		
		// Keys are timestamps, so two pushes that get the same key replace each other.
		sortedMap.put(DateUtil.getDate().getTime(), data);
		
		// Map 사이즈 지정
		if (sortedMap.size() > MAXSIZE) {
			// Drops the oldest key, so the 31st push leaves 30 entries.
			sortedMap.remove(sortedMap.firstKey());
		}
	}
	
	/**
	 * 인자값으로 받은 날짜 from 과 날짜 to 를 이용하여
	 * sub map 을 반환한다.
	 *
	 * @param from
	 * @param to
	 * @return Map<String, Object>
	 */
	public Map<String, Object> getData(long from, long to) {
		
		Map<String, Object> resultData = new HashMap<String, Object>();
		JSONArray resData = new JSONArray();
		JSONArray snmpTopData = new JSONArray();
		JSONArray snmpMemData = new JSONArray();
		JSONArray snmpIoStatData = new JSONArray();
		
		// From is inclusive and to is exclusive, and entries are walked in ascending time.
		SortedMap<Long, Object> returnValues = sortedMap.subMap(from, to);
		
		Iterator<Long> keys = returnValues.keySet().iterator();
		
		// These values are returned as they are when the window holds no entries.
		int lastOk = 1;
		String lastErrMsg = "";
		String snmpResOk = "1";
		
		while(keys.hasNext()) {
			
			long time = keys.next();
			JSONObject obj = (JSONObject) returnValues.get(time);
			JSONObject mstatObj = (JSONObject) obj.get("mstat");
			JSONObject snmpTop = (JSONObject) obj.get("snmpTop");
			JSONObject snmpMem = (JSONObject) obj.get("snmpMem");
			JSONObject snmpOk = (JSONObject) obj.get("snmp_ok");
			// This is replaced on each pass rather than appended, so only the last entry's I/O
			// array is returned.
			snmpIoStatData = (JSONArray) obj.get("snmpIoStat");
			
			mstatObj.put("time", time);
			resData.add(mstatObj);
			snmpTopData.add(snmpTop);
			snmpMemData.add(snmpMem);
			snmpResOk = snmpOk.getString("s_ok");
			
			// ok and snmp_res_ok reflect the newest entry, while errmsg is the newest one present,
			// because entries without it leave the previous value.
			lastOk = mstatObj.getInt(MongoStat.StatElement.ok.toString());
			if (mstatObj.containsKey(MongoStat.StatElement.errmsg.toString()))
				lastErrMsg = mstatObj.getString(MongoStat.StatElement.errmsg.toString());
		}
		
		resultData.put("res_data", resData);
		resultData.put("res_top_data", snmpTopData);
		resultData.put("res_mem_data", snmpMemData);
		resultData.put("res_iostat_data", snmpIoStatData);
		resultData.put("ok", lastOk);
		resultData.put("errmsg", lastErrMsg);
		resultData.put("snmp_res_ok", snmpResOk);
		
		return resultData;
	}
	 

	/** 
	 * 해당 Map Json 의 내림차순 정렬
	 *
	 */
	public class DescTimeComparator implements Comparator<Long> {
		
		public int compare(Long o1, Long o2) {

			// Orders larger values first: compare(5, 3) gives -1 and compare(3, 5) gives 1.
			return o1 > o2 ? -1 : o1.equals(o2) ? 0 : 1;
		}
		
    }
}
