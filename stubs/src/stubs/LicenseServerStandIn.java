/*
 * Stand-in for the licence server (not the real one, which can't be had here): it refuses every
 * key, answering false to /communication/checkLicense/mongoowl, and takes the start-up report
 * on /communication/logging/mongoowl, printing what it received.
 * Run it: java stubs/src/stubs/LicenseServerStandIn.java [port, default 18090]
 */
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LicenseServerStandIn {

	/** the bodies of the start-up reports received, oldest first */
	public final List<String> reports = new CopyOnWriteArrayList<>();

	private final HttpServer server;

	public LicenseServerStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/communication/checkLicense/mongoowl", exchange -> {
			System.out.println("checkLicense: " + read(exchange));
			answer(exchange, "false");
		});
		server.createContext("/communication/logging/mongoowl", exchange -> {
			String report = read(exchange);
			System.out.println("logging: " + report);
			reports.add(report);
			answer(exchange, "");
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static String read(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		new LicenseServerStandIn(port);
		System.out.println("licence server stand-in on port " + port);
	}
}
