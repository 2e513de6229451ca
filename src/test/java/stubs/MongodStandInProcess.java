package stubs;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the MongoDB stand-in as a process of its own, the way a monitored mongod runs, so that
 * the agent's top entry lists it by its pid.
 */
public class MongodStandInProcess {

	public final int port;
	public final Process process;

	public MongodStandInProcess() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MongodStandIn.class.getName(), String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(new File("target/mongod-stand-in.log")).start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the MongoDB stand-in did not start");
	}

	public void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
