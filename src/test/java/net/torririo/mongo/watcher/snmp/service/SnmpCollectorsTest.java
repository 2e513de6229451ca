/*
 * Replaces each collector's manager field through reflection with an SnmpManager subclass that
 * returns fixed lines. It then checks which lines IoStatInfo and CpuInfo keep and how they read
 * the columns. The last two tests build a real SnmpManager to reach its SnmpException path. Pid
 * and SnmpIpAddress are static, so the values set here stay for later tests in the same JVM.
 */
package net.torririo.mongo.watcher.snmp.service;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.CpuVO;
import net.torririo.mongo.watcher.snmp.model.IoStatVO;
import net.torririo.mongo.watcher.snmp.model.Pid;
import net.torririo.mongo.watcher.snmp.model.SnmpIpAddress;

import org.junit.Test;

/**
 * The parsing rules of the collectors, fed the lines an agent would answer, and the manager's
 * error path.
 */
public class SnmpCollectorsTest {

	/**
	 * Needs the collector to declare a field named manager. The subclass uses SnmpManager's
	 * no-argument constructor and answers every request with the given lines.
	 */
	private static <T extends SnmpInfo> T answering(T info, final String... lines) throws Exception {
		Field manager = info.getClass().getDeclaredField("manager");
		manager.setAccessible(true);
		manager.set(info, new SnmpManager() {
			@Override
			public List<String> getResourceInfo() {
				return Arrays.asList(lines);
			}
		});
		return info;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void ioStatSkipsHeadersBlanksAndMissingLinesAndReadsFourteenColumns() throws Exception {
		// The blank line, the Device header and noSuchInstance are skipped. sda has 12 fields and
		// sdb 14, and in both util is the last field and svctm the one before it: 11.0/1.0 and
		// 14.0/1.3.
		IoStatInfo info = answering(new IoStatInfo(), "",
				"Device: rrqm/s wrqm/s r/s w/s rsec/s wsec/s avgrq-sz avgqu-sz await svctm %util",
				"sda 0.1 0.2 0.3 0.4 0.5 0.6 0.7 0.8 0.9 1.0 11.0",
				"sdb 0.1 0.2 0.3 0.4 0.5 0.6 0.7 0.8 0.9 1.1 1.2 1.3 14.0",
				"noSuchInstance");

		List<IoStatVO> disks = (List<IoStatVO>) info.getInfo();

		assertEquals(2, disks.size());
		assertEquals("11.0", disks.get(0).getUtil());
		assertEquals("1.0", disks.get(0).getSvctm());
		assertEquals("14.0", disks.get(1).getUtil());
		assertEquals("1.3", disks.get(1).getSvctm());
	}

	@Test
	public void topTakesTheLineOfThePidOrTheFirstLine() throws Exception {
		CpuInfo info = answering(new CpuInfo(),
				" 101 mongodb 20 0 100 10 5 S 1.5 0.1 0:01.00 mongod",
				" 202 mongodb 20 0 200 20 5 S 2.5 0.2 0:02.00 mongod",
				"noSuchInstance");

		// With pid 202 the second line is chosen, giving cpu 2.5. With no pid the first process
		// line is chosen, giving pid 101.
		Pid.set("202");
		assertEquals("2.5", ((CpuVO) info.getInfo()).getCpu());

		Pid.set(null);
		assertEquals("101", ((CpuVO) info.getInfo()).getPid());
	}

	@Test(expected = SnmpException.class)
	public void topWithoutTheLineOfThePidGivesSnmpException() throws Exception {
		// No line carries pid 404, and that raises SnmpException instead of falling back to the
		// first line.
		Pid.set("404");
		answering(new CpuInfo(), " 101 mongodb 20 0 100 10 5 S 1.5 0.1 0:01.00 mongod",
				" 303 mongodb 20 0 300 30 5 S 3.5 0.3 0:03.00 mongos").getInfo();
	}

	@Test(expected = SnmpException.class)
	public void noAgentAddressGivesSnmpException() throws Exception {
		// An empty agent address must end in SnmpException.
		SnmpIpAddress.setSnmpIpAddress("");
		new SnmpManager(".1.3.6.1.4.1.2021.4.5.0").getResourceInfo();
	}

	@Test(expected = SnmpException.class)
	public void noAnsweringAgentGivesSnmpException() throws Exception {
		// a loopback address where no agent listens: snmpd here answers on 127.0.0.1 only
		SnmpIpAddress.setSnmpIpAddress("127.0.0.2");
		// The finally block runs whether or not the exception comes. So RETRIES and TIMEOUT are
		// set back to 2 and 1000 for the tests after this one.
		try {
			new SnmpManager(".1.3.6.1.4.1.2021.4.5.0").getResourceInfo();
		} finally {
			// a timeout shortens the wait of every later request until an agent answers again
			SnmpManager.RETRIES = 2;
			SnmpManager.TIMEOUT = 1000;
		}
	}
}
