/*
 * Drives the web app's own Spring context through MockMvc against a MongodStandInProcess, a
 * separate process. The steps run in name order and share one static session and one server, so
 * each step depends on what the earlier ones left behind. The flow is: step2 checks a node, step3
 * starts the watch and opens the main page, and step4 reads the samples. step5 stops the server,
 * and step6 checks that a failed start does not block the next one. The sleeps give the background
 * sampling time to run between requests.
 */
package net.torririo.mongo.watcher.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.MongoClient;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.torririo.mongo.watcher.core.WatcherCacheData;
import net.torririo.mongo.watcher.util.MongoWatcherConstant;
import stubs.MongodStandInProcess;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The monitoring jobs through the web app's own configuration, against the MongoDB stand-in; the
 * steps run in the order a user takes them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({ @ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/mongoowl-servlet.xml") })
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MongoWatcherControllerTest {

	// Static so that every step talks to the same server. step6 replaces it twice.
	private static MongodStandInProcess mongod;
	// One session for every request of every step, so later requests carry whatever earlier ones
	// stored in it.
	private static MockHttpSession session = new MockHttpSession();

	@Autowired
	private WebApplicationContext context;
	private MockMvc mvc;

	@BeforeClass
	public static void startMongod() throws Exception {
		mongod = new MongodStandInProcess();
	}

	@AfterClass
	public static void stopMongod() throws Exception {
		mongod.stop();
	}

	@Before
	public void setUp() {
		// Rebuilt before each step on the shared context. The session, not this object, carries
		// state from step to step.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	// Posts the node form with an empty user and password and returns the raw response body.
	private String nodeStatus(int port) throws Exception {
		return mvc.perform(post("/getNodeStatus.do").session(session).param("host", "localhost")
				.param("port", String.valueOf(port)).param("user", "").param("password", ""))
				.andReturn().getResponse().getContentAsString();
	}

	// from is 0, the earliest possible time, so no held sample is cut off by its start.
	private JSONObject data() throws Exception {
		return JSONObject.fromObject(mvc.perform(get("/getData.do").session(session).param("from", "0"))
				.andReturn().getResponse().getContentAsString());
	}

	@Test
	public void step2NodeStatusTellsTheProcessOrTheConnectError() throws Exception {
		// A socket bound to port 0 listens on a free port but never speaks MongoDB, so the check
		// must fail with errMessageCode 1000. The socket is closed after the assert.
		try (java.net.ServerSocket unused = new java.net.ServerSocket(0)) {
			assertEquals(1000, JSONObject.fromObject(nodeStatus(unused.getLocalPort())).getInt("errMessageCode"));
		}
		assertEquals("{\"process\":\"standalone\"}", nodeStatus(mongod.port));
	}

	@Test
	public void step3RunStartsMonitoringAndMobileMainFollows() throws Exception {
		// Starting the watch answers with a redirect to /main.do.
		mvc.perform(post("/run.do").session(session)).andExpect(redirectedUrl("/main.do"));

		// An iPhone User-Agent selects the mobile view. host, port and process must match the node
		// checked in step2.
		mvc.perform(get("/main.do").session(session).header("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0)"))
				.andExpect(view().name("main-mobile")).andExpect(model().attribute("host", "localhost"))
				.andExpect(model().attribute("port", mongod.port)).andExpect(model().attribute("process", "standalone"));
	}

	@Test
	public void step4DataCarriesTheDifferencesBetweenSamples() throws Exception {
		// Three inserts through a driver client. The 5 s sleep lets the sampler take samples that
		// cover them.
		MongoClient client = new MongoClient("localhost", mongod.port);
		DBCollection collection = client.getDB("test").getCollection("c");
		for (int i = 0; i < 3; i++) {
			collection.insert(new BasicDBObject("i", i));
		}
		Thread.sleep(5000);

		JSONObject data = data();
		JSONArray stat = data.getJSONArray("stat");
		int inserts = 0;
		for (int i = 0; i < stat.size(); i++) {
			// Each sample holds only the difference from the one before it, and the three inserts
			// may fall into different samples, so they are summed over all samples.
			inserts += stat.getJSONObject(i).getInt("insert");
		}
		assertEquals(3, inserts);
		// Both this client and the monitor's own connection count, so the newest sample shows at
		// least 2.
		assertTrue(stat.getJSONObject(stat.size() - 1).getInt("conn") >= 2);
		assertEquals(1, data.getInt("ok"));
		client.close();
	}

	@Test
	public void step5AServerThatStopsAnsweringGivesOkZero() throws Exception {
		// The wait lets samples be taken after the server has gone.
		mongod.stop();
		Thread.sleep(5000);

		JSONObject data = data();
		JSONArray stat = data.getJSONArray("stat");
		assertEquals(0, stat.getJSONObject(stat.size() - 1).getInt("ok"));
		// The overall ok follows the newest sample, which now reports 0.
		assertEquals(0, data.getInt("ok"));
	}

	@Test
	public void step6AStartThatFailsLeavesTheNextStartFree() throws Exception {
		// a server that goes away between the check and the start fails the start before its first round
		mongod = new MongodStandInProcess();
		// Checking the node while it is up records it, and stopping it right after makes the run
		// below fail.
		nodeStatus(mongod.port);
		mongod.stop();
		mvc.perform(post("/run.do").session(session));
		// Waits up to 40 s for the watch thread to reach THREAD_KILLED, then 3 s more before
		// starting again.
		for (int i = 0; i < 40 && WatcherCacheData.THREAD_STATUS != MongoWatcherConstant.THREAD_KILLED; i++) {
			Thread.sleep(1000);
		}
		Thread.sleep(3000);

		// The new server gets a new free port, so the node is checked again before running.
		mongod = new MongodStandInProcess();
		assertEquals("{\"process\":\"standalone\"}", nodeStatus(mongod.port));
		mvc.perform(post("/run.do").session(session));
		JSONArray stat = data().getJSONArray("stat");
		// Polls for up to 30 s until the newest sample reports ok 1.
		for (int i = 0; i < 30 && stat.getJSONObject(stat.size() - 1).getInt("ok") != 1; i++) {
			Thread.sleep(1000);
			stat = data().getJSONArray("stat");
		}
		assertEquals(1, stat.getJSONObject(stat.size() - 1).getInt("ok"));
	}
}
