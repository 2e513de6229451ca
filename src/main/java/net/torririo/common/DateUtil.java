package net.torririo.common;

import java.util.Calendar;
import java.util.Date;

/**
 * date utility.
 */
public class DateUtil {

	/**
	 * now.
	 */
	public static Date getDate() {
		return new Date();
	}

	/**
	 * now, moved by the given hours (negative for the past).
	 */
	public static Date plusTime(int hour) {
		Calendar calendar = Calendar.getInstance();
		// Adding to HOUR_OF_DAY carries into the date: plusTime(-30) gives now minus one day and
		// six hours.
		calendar.add(Calendar.HOUR_OF_DAY, hour);
		return calendar.getTime();
	}
}
