/*
 * Starts target/mongoowl.war as a separate java process, the way a user does. It runs in a fresh
 * temp directory, on a free HTTP port, with DEBUG logging and a LicenseServerStandIn on 18090.
 * startWar waits until intro.do answers, and stopWar ends the war before the licence server. Every
 * test shares that one process and that one licence server.
 * aLicenceKeyIsRefusedOrTheServerCantBeReached stops the licence server, so anything that needs it
 * afterwards will find it gone.
 */
package net.torririo.mongo.watcher.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;

import stubs.LicenseServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the built war the way a user does, with the licence-server stand-in on the port that
 * mongowatcher.properties names.
 */
public class ExecutableIT {

	private static final String USAGE = "Usage: java -jar mongoowl.war";

	private static File workDir;
	private static LicenseServerStandIn licenseServer;
	private static Process war;
	private static String base;
	private static HttpClient http = HttpClient.newHttpClient();

	/**
	 * Uses the java of the JVM running the tests. stderr is merged into stdout, and the working
	 * directory is workDir, where the test expects mongoowl.log.
	 */
	private static ProcessBuilder java(String... args) throws Exception {
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
				new File("target/mongoowl.war").getAbsolutePath());
		builder.command().addAll(java.util.Arrays.asList(args));
		return builder.directory(workDir).redirectErrorStream(true);
	}

	@BeforeClass
	public static void startWar() throws Exception {
		workDir = Files.createTempDirectory("mongoowl").toFile();
		licenseServer = new LicenseServerStandIn(18090);
		int port;
		// Binding port 0 picks a free port. The socket is closed again so the war can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		base = "http://localhost:" + port + "/mongoowl/";
		// The war's console output goes to out in workDir.
		war = java("--httpPort", String.valueOf(port), "--logLevel", "DEBUG").redirectOutput(new File(workDir, "out")).start();
		// An IOException means nothing answers yet. 60 tries 500 ms apart allow about 30 s before
		// the start is declared failed.
		for (int i = 0; i < 60; i++) {
			try {
				get("intro.do", "");
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(500);
			}
		}
		throw new IllegalStateException("the war did not start");
	}

	@AfterClass
	public static void stopWar() throws Exception {
		war.destroy();
		war.waitFor();
		licenseServer.stop();
	}

	private static String get(String path, String userAgent) throws Exception {
		// A space is appended to the User-Agent, so an empty agent is still sent as a one-space
		// header.
		return http.send(HttpRequest.newBuilder(URI.create(base + path)).header("User-Agent", userAgent + " ").build(),
				BodyHandlers.ofString()).body();
	}

	private static String registLicensekey() throws Exception {
		// Posts a fixed key as a form and returns the body, which is the app's result code.
		return http.send(HttpRequest.newBuilder(URI.create(base + "registLicensekey.do"))
				.header("Content-Type", "application/x-www-form-urlencoded").POST(BodyPublishers.ofString("licensekey=ABCD-EFGH-IJKL-MNOP")).build(),
				BodyHandlers.ofString()).body();
	}

	@Test
	public void helpAndABadPortPrintTheUsage() throws Exception {
		Process help = java("--help").start();
		// --help must print the usage first and exit with 0. A non-numeric port must print it
		// somewhere in the output and exit with 100.
		assertTrue(new String(help.getInputStream().readAllBytes()).startsWith(USAGE));
		assertEquals(0, help.waitFor());

		Process badPort = java("--httpPort", "abc").start();
		assertTrue(new String(badPort.getInputStream().readAllBytes()).contains(USAGE));
		assertEquals(100, badPort.waitFor());
	}

	@Test
	public void startUpIsLoggedAtTheGivenLevelAndReported() throws Exception {
		// Waits up to 10 s for the start-up report. The first report must carry version 1.0.0.
		for (int i = 0; i < 20 && licenseServer.reports.isEmpty(); i++) {
			Thread.sleep(500);
		}
		assertTrue(licenseServer.reports.get(0).contains("\"version\":\"1.0.0\""));

		get("getData.do?from=0", "");
		// The getData.do call just before this gives the controller a request, after which the log
		// must hold a DEBUG line from MongoWatcherController.java.
		String log = new String(Files.readAllBytes(new File(workDir, "mongoowl.log").toPath()));
		assertTrue(log, log.contains("(DEBUG) [MongoWatcherController.java"));
	}

	@Test
	public void introRendersTheNodeFormVersionAndLicenceKey() throws Exception {
		// host and port in the query must come back as the node form's values.
		String page = get("intro.do?host=db1&port=27018", "");

		assertTrue(page, page.contains("name=\"host\" value=\"db1\""));
		assertTrue(page, page.contains("name=\"port\" value=\"27018\""));
		assertTrue(page, page.contains("<span id=\"version\">1.0.0</span>"));
		assertTrue(page, page.contains("name=\"licensekey\""));
	}

	@Test
	public void mainBeforeAnyConnectionShowsTheIntro() throws Exception {
		// With no node chosen yet, main.do answers with the intro's node form, even for a mobile
		// agent.
		assertTrue(get("main.do", "Mozilla/5.0 (iPhone)").contains("<form id=\"node\""));
	}

	@Test
	public void aLicenceKeyIsRefusedOrTheServerCantBeReached() throws Exception {
		// The licence server answers false, which the app turns into 40000. Once the server is
		// stopped the app answers 50000.
		assertEquals("40000", registLicensekey());

		licenseServer.stop();
		assertEquals("50000", registLicensekey());
	}
}
