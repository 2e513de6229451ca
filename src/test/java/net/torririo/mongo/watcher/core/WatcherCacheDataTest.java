/*
 * Pushes samples through pushData, noting the time just before each push. It then checks that
 * getData(from, to) returns only the samples in that range. It also checks the range's top and
 * iostat data and which ok and errmsg it reports. An empty range must report success.
 */
package net.torririo.mongo.watcher.core;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class WatcherCacheDataTest {

	private WatcherCacheData cache = new WatcherCacheData();

	/**
	 * The 2 ms sleeps on both sides put the returned time strictly between this push and its
	 * neighbours. Each sample carries one iostat row naming the given device.
	 */
	private long push(String mstat, String device) throws InterruptedException {
		Thread.sleep(2);
		long before = System.currentTimeMillis();
		cache.pushData(JSONObject.fromObject("{mstat: " + mstat + ", snmpTop: {cpu: '1.0'}, snmpMem: {memTotalReal: '2'},"
				+ " snmp_ok: {s_ok: '1'}, snmpIoStat: [{device: '" + device + "', util: '0.5'}]}"));
		Thread.sleep(2);
		return before;
	}

	@Test
	public void getDataKeepsTheRangeAndReportsTheNewestState() throws Exception {
		push("{ok: 1, insert: 1}", "a");
		long from = push("{ok: 1, insert: 2, errmsg: 'slow'}", "b");
		push("{ok: 0}", "c");
		long to = push("{ok: 1, insert: 4}", "d");

		// from is read before the second push and to before the fourth, so the range holds the
		// second and third samples.
		Map<String, Object> data = cache.getData(from, to);

		JSONArray stat = (JSONArray) data.get("res_data");
		assertEquals(2, stat.size());
		assertEquals(2, stat.getJSONObject(0).getInt("insert"));
		// ok 0 comes from the third, newest sample in the range. errmsg slow comes from the
		// second, because the third has none.
		assertEquals(0, data.get("ok"));
		assertEquals("slow", data.get("errmsg"));
		assertEquals(2, ((JSONArray) data.get("res_top_data")).size());
		// The iostat rows are taken from the newest sample in the range, device c.
		assertEquals("c", ((JSONArray) data.get("res_iostat_data")).getJSONObject(0).get("device"));
	}

	@Test
	public void anEmptyRangeReportsOk() {
		// With nothing pushed the range is empty, and ok and snmp_res_ok report 1 and "1".
		Map<String, Object> data = cache.getData(0, System.currentTimeMillis());

		assertEquals(0, ((JSONArray) data.get("res_data")).size());
		assertEquals(1, data.get("ok"));
		assertEquals("1", data.get("snmp_res_ok"));
	}
}
