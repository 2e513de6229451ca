/*
 * Sets up log4j once per process. If the root logger has no appenders, it resets the configuration
 * and attaches a daily-rolling file appender, or a console appender when the file cannot be
 * opened. It then sets the root level to INFO and the application package to the requested level.
 */
package net.torririo.mongo.watcher.util;

import java.io.IOException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class Log4jProperty {
	
	public static String pattern = "%d{HH:mm:ss,SSS} (%p) [%F:%L] -> %m%n";
	
	public static void init(String logLevel) {
		// Any existing appender means log4j is already configured, so a later call changes
		// nothing.
		if (Logger.getRootLogger().getAllAppenders().hasMoreElements() == false) {
			Logger.getRootLogger().getLoggerRepository().resetConfiguration();
			
			PatternLayout layout = new PatternLayout(pattern);
			String fileName = "./mongoowl.log";
			String datePattern = ".yyyyMMdd";
			
			DailyRollingFileAppender appender = null;
			try {
				appender = new DailyRollingFileAppender(layout, fileName, datePattern);
				appender.setAppend(true);
			} catch (IOException ioe) { 
				ioe.printStackTrace(); 
			}			
			
			// Without the file the messages go to the console rather than nowhere.
			Logger.getRootLogger().addAppender(appender != null ? appender : new ConsoleAppender(layout));
			Logger.getRootLogger().setLevel(Level.INFO);
			// A null or unrecognised level name falls back to INFO.
			Logger.getRootLogger().getLoggerRepository().getLogger("net.torririo.mongo.watcher").setLevel(Level.toLevel(logLevel, Level.INFO));			
		}
	}

}
