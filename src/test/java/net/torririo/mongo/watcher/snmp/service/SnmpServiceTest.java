/*
 * Queries a real agent on localhost for the top line of a freshly started child process, for
 * memory and for disk statistics. The answers are checked against /proc/meminfo and iostat run on
 * the same host. SnmpIpAddress and Pid are set first, since Pid picks the top line. The child is
 * stopped whatever the outcome.
 */
package net.torririo.mongo.watcher.snmp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.CpuVO;
import net.torririo.mongo.watcher.snmp.model.IoStatVO;
import net.torririo.mongo.watcher.snmp.model.MemVO;
import net.torririo.mongo.watcher.snmp.model.Pid;
import net.torririo.mongo.watcher.snmp.model.SnmpIpAddress;
import stubs.MongodStandInProcess;

import org.junit.Test;

/**
 * Needs Debian's snmpd answering on 127.0.0.1:161 with src/main/resources/snmpd.conf.
 */
public class SnmpServiceTest {

	@Test
	public void theAgentGivesTheMonitoredProcessMemoryAndDisks() throws Exception {
		MongodStandInProcess mongod = new MongodStandInProcess();
		try {
			SnmpIpAddress.setSnmpIpAddress("localhost");
			// The child's pid, so the top line must belong to it rather than to this JVM.
			Pid.set(String.valueOf(mongod.process.pid()));
			SnmpService service = new SnmpService();

			CpuVO top = null;
			// the agent keeps an extend's output for a few seconds, from before the stand-in started
			for (int i = 0; top == null; i++) {
				try {
					top = service.getTopInfo();
				} catch (SnmpException cachedWithoutIt) {
					if (i == 15) {
						throw cachedWithoutIt;
					}
					Thread.sleep(1000);
				}
			}
			assertEquals(Pid.get(), top.getPid());
			// parseDouble throws if cpu is not numeric; the value itself is not compared.
			Double.parseDouble(top.getCpu());

			MemVO mem = service.getMemInfo();
			// The first line of /proc/meminfo is MemTotal. Stripping every non-digit leaves its kB
			// count, which the agent must report exactly.
			String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", "");
			assertEquals(memTotal, mem.getMemTotalReal());
			Long.parseLong(mem.getMemAvailReal());

			// The devices are the rows of iostat -dx with 23 fields other than the header. The
			// agent must list the same number of disks, each one among them.
			Process iostat = new ProcessBuilder("sh", "-c", "iostat -dx | awk 'NF == 23 && $1 != \"Device\" { print $1 }'").start();
			List<String> devices = Arrays.asList(new String(iostat.getInputStream().readAllBytes()).split("\\s+"));
			List<IoStatVO> disks = service.getIostat();
			assertEquals(devices.size(), disks.size());
			for (IoStatVO disk : disks) {
				assertTrue(devices.contains(disk.getDevice()));
				Double.parseDouble(disk.getUtil());
			}
		} finally {
			mongod.stop();
		}
	}
}
