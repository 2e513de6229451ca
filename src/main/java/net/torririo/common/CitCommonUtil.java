package net.torririo.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * command line utility.
 */
public class CitCommonUtil {

	/**
	 * Maps each option (an argument starting with "-", kept as written) to the values that follow
	 * it up to the next option; values before the first option are dropped.
	 */
	public static Map<String, List<String>> parse(String[] args) {
		Map<String, List<String>> options = new HashMap<String, List<String>>();
		List<String> values = null;
		for (String arg : args) {
			// Any argument starting with "-" opens a new option, so a negative number such as -5
			// becomes an option, not a value.
			if (arg.startsWith("-")) {
				values = new ArrayList<String>();
				// A repeated option replaces the values it had before.
				options.put(arg, values);
			} else if (values != null) {
				values.add(arg);
			}
		}
		return options;
	}

	/**
	 * the first value of the option, or null when the option or its value is missing.
	 */
	public static String getStrArg(Map<String, List<String>> options, String name) {
		List<String> values = options.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}
}
