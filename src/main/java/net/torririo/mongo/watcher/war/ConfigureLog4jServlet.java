/*
 * On servlet init, configures log4j with the level the launcher stored in the servlet context. It
 * then starts a background thread that gathers the version, license key and platform details and
 * sends them as one JSON object through MongoowlCommunication.logging. Finally the thread
 * publishes the version and a masked license key in MongoowlGlobalVariable. The reporting runs off
 * the init thread, so init returns without waiting for it.
 */
package net.torririo.mongo.watcher.war;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import net.torririo.mongo.watcher.httpclient.MongoowlCommunication;
import net.torririo.mongo.watcher.service.MongoowlService;
import net.torririo.mongo.watcher.util.Log4jProperty;
import net.torririo.mongo.watcher.util.MongoWatcherProperties;
import net.torririo.mongo.watcher.util.MongoowlGlobalVariable;
import net.torririo.mongo.watcher.util.MongoowlStringUtils;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ConfigureLog4jServlet extends HttpServlet {
	private Logger logger = Logger.getLogger(getClass());

	private static final long serialVersionUID = 1L;

	@Override
	public void init() throws ServletException {
		configureLog4j();
		loggingStartup();
	}

	private void configureLog4j() {
		try {
			// Executable stores this attribute; when it is absent the value is null and
			// Log4jProperty falls back to INFO.
			String logLevel = (String)getServletConfig().getServletContext().getAttribute("logLevel");
			Log4jProperty.init(logLevel);
		} catch (Exception ex) {
			// Failures are only logged, so servlet startup still goes on.
			logger.error(ex, ex);
		}
	}

	private void loggingStartup() {
		new Thread(new LoggingMessageThread(getServletContext()), "loggingMessage").start();
	}

	private class LoggingMessageThread implements Runnable {
		private Logger logger = Logger.getLogger(getClass());
		private ServletContext servletContext;

		private LoggingMessageThread(ServletContext servletContext) {
			this.servletContext = servletContext;
		}

		public void run() {
			String version    = "";
			String licensekey = "";

			try {
				version = MongoWatcherProperties.getValueString("mongoowl.version");

				WebApplicationContext context =
					WebApplicationContextUtils.getWebApplicationContext(servletContext);
				// Looked up by bean name in the root web context; if that context is missing, the
				// null dereference is caught below.
				MongoowlService mongoowlService = (MongoowlService)context.getBean("mongoowlService");

				licensekey = mongoowlService.getLicensekey();

				String useros       = System.getProperty("os.name");
				String userencoding = System.getProperty("file.encoding");
				String userlanguage = System.getProperty("user.language");

				JSONObject jsonObj = new JSONObject();

				jsonObj.put("version", version);
				jsonObj.put("useros", useros);
				jsonObj.put("userencoding", userencoding);
				jsonObj.put("userlanguage", userlanguage);
				jsonObj.put("licensekey", licensekey);

				MongoowlCommunication.logging(jsonObj);
			} catch (Exception e) {
				logger.error(e, e);
				// The finally block still runs, so the globals get whatever was read before the
				// failure, for example a version with an empty license key.
				return;
			} finally {
				MongoowlGlobalVariable.VERSION = version;
				MongoowlGlobalVariable.LICENSEKEY = MongoowlStringUtils.convertLicensekey(licensekey);
			}
		}
	}
}
