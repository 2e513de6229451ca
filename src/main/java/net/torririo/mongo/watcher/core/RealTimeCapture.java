package net.torririo.mongo.watcher.core;

import com.mongodb.CommandResult;
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import net.torririo.mongo.stat.MongoUtility;
import net.torririo.mongo.stat.converter.MongoStat;
import net.torririo.mongo.stat.converter.StatObject;
import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.Pid;
import net.torririo.mongo.watcher.snmp.service.SnmpService;
import net.torririo.mongo.watcher.util.MongoWatcherConstant;
import net.torririo.mongo.watcher.util.MongoWatcherProperties;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 서버 모니터링 스레드 클래스.
 * rs.status() 의 결과로 각 멤버의 타입을 알기위해 initial() 을 수행한다.
 * </pre>
 *
 */
public class RealTimeCapture implements Runnable {
	
	private Logger logger = Logger.getLogger(this.getClass());
	/** 시간간격별 mongodb 의 전체 항목별 값을 가지는 큐 */
	private Queue<JSONObject> statQueue = new LinkedList<JSONObject>();
	
	private MongoUtility mongoUtil = null;
	private Map<String, StatObject> mongoStat = null;
	private MongoClient mongoClient = null;
	private DB db = null;
	private long sleeptime = MongoWatcherProperties.getValueLong("watcher.sleeptime");
	private WatcherCacheData cacheData = null;
	private SnmpService service = new SnmpService();

	/**
	 * <pre>
	 * 생성자.
	 * 먼저 rs.status() 의 결과로 각 멤버의 타입을 알기위해 initial() 를 수행한다.
	 * 각 멤버의 데이터 수집시 타입에 따라 수집항목의 key 값이 다르기 때문에 가장 먼저 수행해야한다.
	 * </pre>
	 *
	 * @param mongoClient
	 * @param cacheData
	 */
	public RealTimeCapture(
			MongoClient mongoClient, WatcherCacheData cacheData) {
		
        ServerAddress address = mongoClient.getAddress();

        logger.info("[" + address.getHost() + "] [" + address.getPort() + "] ");

        this.mongoClient = mongoClient;
        this.db = mongoClient.getDB("admin");
        this.cacheData = cacheData;

        this.mongoUtil = new MongoUtility();

	}
	
    public void run() {
        try {
        	// initial() must run before serverStatus(), because it fills mongoStat, which
        	// convert() needs to pick the keys for this member's type.
        	initial(); // 클러스터 서버 상태값 가져온다
        	// This first call only seeds statQueue with a baseline sample. It returns null because
        	// there is nothing to diff against yet.
        	serverStatus();
    		// MongoDB 서버 지표 수집        	
            while (true) {
            	
            	JSONObject globalData = new JSONObject();
                try {
                	
            		if (WatcherCacheData.THREAD_STATUS == MongoWatcherConstant.THREAD_STOP) {
            			
            			// THREAD_STOP is answered with THREAD_KILLED so the other side can see that
            			// this thread has closed the client and is about to leave the loop.
            			WatcherCacheData.THREAD_STATUS = MongoWatcherConstant.THREAD_KILLED;
            			this.mongoClient.close();
            			break;                			
                    }	
                	
                	JSONObject snmpTop = null;
                	JSONObject snmpMem = null;
                	JSONArray snmpIoStat = null;
                	try {
                		// snmp_ok is set to "1" first and only overwritten if an SNMP call throws,
                		// so a successful round keeps "1".
                		globalData.put("snmp_ok", JSONObject.fromObject("{s_ok:\"1\"}"));
                		snmpTop = service.getTopInfoToJSON();
                    	snmpMem = service.getMemInfoToJSON();
                    	snmpIoStat = service.getIostatToJSON();
					} catch(SnmpException e) {
						// The placeholder values keep the readers' fields present. memTotalReal is
						// "1.0" rather than "0.0" so that any ratio of available to total memory
						// stays defined.
						snmpTop = JSONObject.fromObject("{cpu:\"0.0\"}");
                    	snmpMem = JSONObject.fromObject("{memAvailReal:\"0.0\",memTotalReal:\"1.0\"}");
                    	snmpIoStat = JSONArray.fromObject("[{util:\"0.0\"}]");
						globalData.put("snmp_ok", JSONObject.fromObject("{s_ok:\"0\"}"));
					}
                	globalData.put("snmpTop", snmpTop);
            		globalData.put("snmpIoStat", snmpIoStat);
                	globalData.put("snmpMem", snmpMem);
                	
                	JSONObject mstat = serverStatus();
                	globalData.put("mstat", mstat);
                	
            		/**
            		 * mstat object(json형태)가 null 인 경우는 
            		 * 큐에 비교할 이전 데이타가 없는 경우이다.
            		 * 이 경우에는 cache에 하나의 json형태 데이타로 합쳐서 보내지 않도록 한다.
            		 */
            		if (mstat != null) {
            			// A null mstat means this was the first sample after the queue was
            			// emptied, so the round is not pushed.
            			cacheData.pushData(globalData); // cache에 데이타를 보낸다.
            		}
                } catch (Exception e) {
                	// The queue is cleared so the next rate is not computed against a sample taken
                	// before the failure; the next round starts a fresh baseline.
                	statQueue.clear(); 
                	settingErrStatus(globalData);
                	e.printStackTrace();
                    logger.error(e, e);
                } finally {
                    try {
						// Sleeping in finally keeps the polling interval even after an error. An
						// interrupt is only printed and does not end the loop.
						Thread.sleep(sleeptime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                }
            }
        } catch (Exception e) {
            // A failure before the loop ends the thread: the cache shows it with the SNMP
            // placeholders, and the status is free for the next start.
            settingErrStatus(JSONObject.fromObject("{snmp_ok:{s_ok:\"0\"},snmpTop:{cpu:\"0.0\"},"
                    + "snmpMem:{memAvailReal:\"0.0\",memTotalReal:\"1.0\"},snmpIoStat:[{util:\"0.0\"}]}"));
            WatcherCacheData.THREAD_STATUS = MongoWatcherConstant.THREAD_KILLED;
            e.printStackTrace();
            logger.error(e, e);
        }
    }
    
    /**
     * This blocks until THREAD_STATUS is THREAD_KILLED, then claims the start by setting it to
     * THREAD_RUNNING before reading replSetGetStatus. It returns exactly once.
     */
    private void initial() throws InterruptedException {
    	
    	while(true) { // monitoring 이 시작될 때까지 sleep 한다
    		if (WatcherCacheData.THREAD_STATUS == MongoWatcherConstant.THREAD_KILLED) {
    			
    			WatcherCacheData.THREAD_STATUS = MongoWatcherConstant.THREAD_RUNNING;
    			CommandResult commandResult = this.db.command("replSetGetStatus");
                StatObject.MongoProcess mongoProcess = this.mongoUtil.findMongoProcess(commandResult);
                mongoStat = new MongoStat().getStatElement(mongoProcess);
    			return;
    		}
    		Thread.sleep(sleeptime);
    	}
    }

    /**
     *
     * Return statuses of a server.
     * @return JSONObject
     * @throws Exception
     */
    public JSONObject serverStatus() throws Exception {

        JSONObject finalJsonStat = null;

        CommandResult commandResult = this.db.command("serverStatus");		
        
        // SNMP에서 사용되는 PID를 저장
        Pid.set(commandResult.getString("pid"));
        
		JSONObject jsonStat = this.mongoUtil.convert(mongoStat, commandResult.toString());

		// The queue holds at most one sample between calls: every call adds one, and once the size
		// passes 1 one is polled.
		statQueue.add(jsonStat);

		if (statQueue.size() > 1) { // 큐의 수가 2개 이상이면 계산하여 반환한다.

			// Two consecutive samples are needed to compute deltas. For example, samples 10 s
			// apart give per-interval values from prev to jsonStat.
			JSONObject prev = statQueue.poll();
			// 이전 status의 ok 값이 1일때만 계산해서 가져온다.
            // mongodb는 1로 고정되어 응답되기 때문에 item의 값이 없을 경우는 응답이 안된 경우이다.
            int ok = prev.getInt("ok");

			// If the previous sample failed, its raw contents are returned unchanged instead of a
			// computed difference.
			if (ok == 1) {
                finalJsonStat = mongoUtil.calcu(prev, jsonStat, mongoStat);
			} else { // 에러인 경우엔 계산문 스킵한다.
				// 이전 Object 를 그대로 반환한다.
				finalJsonStat = prev;
			}
		}

		return finalJsonStat;
    }   
    
    /**
     * <pre>
     * DB에 접속할 수 없는 경우 ok 값을 0 으로 리턴한다.
     * </pre>
     *
     * @param object
     */
    private void settingErrStatus(JSONObject object) {
    	
    	// The error entry carries only ok=0, so readers must not expect the other stat keys on
    	// this entry.
    	JSONObject errJson = new JSONObject();
    	errJson.put(MongoStat.StatElement.ok.toString(), 0);
    	object.put("mstat", errJson); // mongo stat 에서 에러 발생시
    	// This push replaces the normal push for this round, so a failed round still shows up in
    	// the cache.
    	cacheData.pushData(object);
    }   
}
