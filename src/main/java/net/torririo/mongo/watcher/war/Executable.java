/*
 * Starts the application as a standalone program. It parses the command-line options, fills in
 * defaults of port 8080 and level INFO, and runs an embedded Jetty server that serves the war
 * containing this class under /mongoowl. The log level reaches the web app as a context attribute,
 * and main blocks until the server stops. Any startup error prints the usage text and exits with
 * status 100.
 */
package net.torririo.mongo.watcher.war;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;

import net.torririo.common.CitCommonUtil;
import net.torririo.common.StringUtils;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.bio.SocketConnector;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;

/*
 * main class
 */
public class Executable {
	
	// main method	   
	public static void main(String[] args) throws Exception {
		try {
			Map<String,List<String>> m = CitCommonUtil.parse(args);
	
			// Either help spelling prints the usage and returns before any server is created.
			if (m.containsKey("--help") || m.containsKey("-help")) {
				printUsage();
				return;
			}
	
			String httpPort = CitCommonUtil.getStrArg(m, "--httpPort");
			String logLevel = CitCommonUtil.getStrArg(m, "--logLevel");
			if (StringUtils.isEmpty(httpPort)) {
				httpPort = "8080";
			}
			if (StringUtils.isEmpty(logLevel)) {
				logLevel = "INFO";
			}
	
			// start jetty.
			Server server = new Server();
	
			SocketConnector connector = new SocketConnector();
			// 1000 * 60 * 60 ms allows each connection one hour of idle time.
			connector.setMaxIdleTime(1000 * 60 * 60);
			connector.setSoLingerTime(-1);
			// A non-numeric port throws here, which lands in the catch below.
			connector.setPort(Integer.parseInt(httpPort));
			server.setConnectors(new Connector[] { connector });
	
			WebAppContext webappContext = new WebAppContext();
			webappContext.setServer(server);
			webappContext.setContextPath("/mongoowl");
			ProtectionDomain protectionDomain = Executable.class.getProtectionDomain();
			URL location = protectionDomain.getCodeSource().getLocation();
			// The code source location is the war being run, so the server deploys itself.
			webappContext.setWar(location.toExternalForm());
			// The pages are compiled against the class path of the web app loader's parent, which
			// lists the war itself only through a URLClassLoader on Java 9 and later.
			webappContext.setClassLoader(new WebAppClassLoader(new URLClassLoader(new URL[] { location }), webappContext));
			webappContext.setAttribute("logLevel", logLevel);
	
			server.setHandler(webappContext);
			server.start();
			server.join();
		} catch (Exception e) {
			e.printStackTrace();
			printUsage();
			System.exit(100);
		}
	}
	
	/**
	 * Prints the usage message.
	 */
	private static void printUsage() {
		System.out.println("Usage: java -jar mongoowl.war " +
				"[--httpPort <Http Port, default value is '8080'>]" +
				"[--logLevel <DEBUG or INFO, default value is 'INFO'>]");
	}
}
