/*
 * Exercises three MongoUtility steps. The first picks the process kind from a
 * replSetGetStatus-shaped reply. The second flattens a serverStatus document into named fields
 * with convert. The third uses calcu to turn two samples into a difference or a current value,
 * depending on the field.
 */
package net.torririo.mongo.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Constructor;
import java.util.Map;

import com.mongodb.CommandResult;
import com.mongodb.ServerAddress;

import net.sf.json.JSONObject;
import net.torririo.mongo.stat.converter.MongoStat;
import net.torririo.mongo.stat.converter.StatObject;
import net.torririo.mongo.stat.converter.StatObject.MongoProcess;

import org.junit.Test;

public class MongoUtilityTest {

	private MongoUtility utility = new MongoUtility();
	/**
	 * The expectations below assume the standalone element set includes insert, ar, qr, conn,
	 * netIn, ok and errmsg.
	 */
	private Map<String, StatObject> standalone = new MongoStat().getStatElement(MongoProcess.standalone);

	/**
	 * Builds a CommandResult through reflection, because the test has to make its ServerAddress
	 * constructor accessible. The result holds ok 1.0 and, when field is non-null, one extra
	 * entry.
	 */
	private CommandResult replSetStatus(String field, Object value) throws Exception {
		Constructor<CommandResult> constructor = CommandResult.class.getDeclaredConstructor(ServerAddress.class);
		constructor.setAccessible(true);
		CommandResult result = constructor.newInstance(new ServerAddress());
		result.put("ok", 1.0);
		if (field != null) {
			result.put(field, value);
		}
		return result;
	}

	@Test
	public void findMongoProcessMapsMyStateAndInfo() throws Exception {
		// myState 1, 2 and 7 give primary, secondary and arbiter. Any other state, such as 3,
		// gives standalone, and so does a reply with neither myState nor info.
		assertEquals(MongoProcess.primary, utility.findMongoProcess(replSetStatus("myState", 1)));
		assertEquals(MongoProcess.secondary, utility.findMongoProcess(replSetStatus("myState", 2)));
		assertEquals(MongoProcess.arbiter, utility.findMongoProcess(replSetStatus("myState", 7)));
		assertEquals(MongoProcess.standalone, utility.findMongoProcess(replSetStatus("myState", 3)));
		assertEquals(MongoProcess.mongos, utility.findMongoProcess(replSetStatus("info", "mongos")));
		assertEquals(MongoProcess.configsvr, utility.findMongoProcess(replSetStatus("info", "configsvr")));
		assertEquals(MongoProcess.standalone, utility.findMongoProcess(replSetStatus(null, null)));
	}

	@Test
	public void convertReadsNestedPathsAndWritesZeroForMissingParents() {
		// readers sits under globalLock.activeClients, so ar is 2. The parents of qr and conn are
		// missing, so both come out as 0 rather than absent. errmsg is not added when the reply
		// has none.
		JSONObject stat = utility.convert(standalone,
				"{ok: 1.0, opcounters: {insert: 4}, globalLock: {activeClients: {readers: 2}}}");

		assertEquals(4, stat.get("insert"));
		assertEquals(2, stat.get("ar"));
		assertEquals(0, stat.get("qr"));
		assertEquals(0, stat.get("conn"));
		assertEquals(1.0, stat.get("ok"));
		assertFalse(stat.containsKey("errmsg"));
	}

	@Test
	public void calcuGivesDifferencesForCountersAndCurrentValuesForTheRest() {
		JSONObject prev = JSONObject.fromObject("{insert: 5, netIn: 1.5, conn: 2}");
		JSONObject current = JSONObject.fromObject("{insert: 8, netIn: 4.0, conn: 4}");

		JSONObject result = utility.calcu(prev, current, standalone);

		assertEquals(3, result.get("insert"));
		assertEquals(2.5, result.get("netIn"));
		assertEquals(4, result.get("conn"));

		// The counter passes Integer.MAX_VALUE, yet the difference is still exact: 2147484000 -
		// 2147483000 = 1000.
		JSONObject pastIntRange = utility.calcu(JSONObject.fromObject("{insert: 2147483000}"),
				JSONObject.fromObject("{insert: 2147484000}"), standalone);
		assertEquals(1000, pastIntRange.getInt("insert"));
	}
}
