/*
 * Checks how parse files each value under the option written before it, and what getStrArg returns
 * for a present option, an option with no value and an absent option.
 */
package net.torririo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CitCommonUtilTest {

	@Test
	public void optionsTakeTheValuesThatFollowThem() {
		Map<String, List<String>> options = CitCommonUtil.parse(new String[] { "--httpPort", "18080", "--logLevel", "DEBUG" });

		assertEquals("18080", CitCommonUtil.getStrArg(options, "--httpPort"));
		assertEquals("DEBUG", CitCommonUtil.getStrArg(options, "--logLevel"));
	}

	@Test
	public void anOptionWithoutValueIsPresentButGivesNoValue() {
		Map<String, List<String>> options = CitCommonUtil.parse(new String[] { "--help", "--httpPort" });

		assertTrue(options.containsKey("--help"));
		// --httpPort is the last argument, so its list stays empty and getStrArg gives null even
		// though the key exists.
		assertNull(CitCommonUtil.getStrArg(options, "--httpPort"));
	}

	@Test
	public void aMissingOptionGivesNull() {
		Map<String, List<String>> options = CitCommonUtil.parse(new String[] { "-httpPort", "1" });

		// Options are matched as written, so the single-dash -httpPort never answers for
		// --httpPort.
		assertNull(CitCommonUtil.getStrArg(options, "--httpPort"));
	}
}
