/*
 * Reads per-process CPU rows from one SNMP agent and turns the row for the watched process into a
 * CpuVO. getInfo asks its SnmpManager for all the OIDs below and gets back one string per OID. It
 * hands them to findPID, which picks the line whose first field equals Pid.get(), or the first
 * line when no PID is set. That line is split on whitespace, and its first twelve fields become
 * the CpuVO. If no line is found, SnmpException is thrown.
 */
package net.torririo.mongo.watcher.snmp.service;

import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.CpuVO;
import net.torririo.mongo.watcher.snmp.model.Pid;

public class CpuInfo implements SnmpInfo {

	/**
	 * Each getInfo call sends a single GET for all of these OIDs. When no PID is set, findPID uses
	 * the first string that comes back.
	 */
	private SnmpManager manager = new SnmpManager(".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.1",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.2",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.3",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.4",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.5",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.6",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.7",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.8",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.9",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.10",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.11",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.12",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.13",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.14",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.15",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.16",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.17",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.18",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.19",
			".1.3.6.1.4.1.2021.53.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.100.20",
			".1.3.6.1.4.1.2021.54.4.1.2.12.116.111.112.70.111.114.77.111.110.103.111.115.1");
	@Override
	public CpuVO getInfo() throws SnmpException {

		// getResourceInfo throws SnmpException itself when the agent returns no bindings, so the
		// list that reaches findPID is never empty.
		List<String> cpuInfos = manager.getResourceInfo();
		String cpuInfo = findPID(cpuInfos);
		
		if (cpuInfo == null || cpuInfo.isEmpty()) {
			throw new SnmpException();
		}
		
		String[] partOfCpuInfo = cpuInfo.split("\\s+");//정규표현식 : 문자열을 나누기 위한 구분자

		// The line was trimmed in findPID, so the split yields no empty leading field. For the
		// sample row at the end of the class, fields 0 to 11 run from 2047 to java, and the
		// arguments after java are dropped. Any chosen row needs at least twelve fields.
		return new CpuVO(partOfCpuInfo[0],
				partOfCpuInfo[1], partOfCpuInfo[2], partOfCpuInfo[3],
				partOfCpuInfo[4], partOfCpuInfo[5], partOfCpuInfo[6],
				partOfCpuInfo[7], partOfCpuInfo[8], partOfCpuInfo[9],
				partOfCpuInfo[10], partOfCpuInfo[11]);
	}

	/**
	 * Returns the first trimmed line whose first field is the PID, or null if none is.
	 */
	private String findPID(List<String> cpuInfos){
		String pid = Pid.get();
		String result = null;
		
		if(pid == null || pid.isEmpty()){
			// With no PID known, take the first string. It exists because getResourceInfo never
			// hands back an empty list.
			return cpuInfos.get(0).trim();
		}
		
		for(String cpuInfo : cpuInfos){
			// Trimming first keeps leading blanks from becoming an empty field 0, so for "  2047
			// root ..." field 0 is "2047". The first matching line wins.
			if(cpuInfo.trim().split("\\s+")[0].equals(pid)){
				result = cpuInfo.trim();
				break;
			}
		}
		
		return result;
	}
	//2047 root 20 0 2287268 37364 5704 S 0.0 0.9 0:27.49 java -Dproc_mongo... 
}
