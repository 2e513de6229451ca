/*
 * Reads iostat-style device rows from the SNMP agent and returns one IoStatVO per device. getInfo
 * fetches one string per OID through its SnmpManager and trims each one. It skips header,
 * noSuchInstance and blank rows, then splits the rest on whitespace into twelve named columns.
 * Rows of exactly fourteen fields take their last two values from the final two positions.
 */
package net.torririo.mongo.watcher.snmp.service;

import java.util.ArrayList;
import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.IoStatVO;

public class IoStatInfo implements SnmpInfo {

	/**
	 * This row length moves svctm and util to indices 12 and 13.
	 */
	private final int NUMBER_OF_ELEMENT_OF_UBUNTU = 14;
	
	private IoStatVO ioStatVO;
	
	private SnmpManager manager = new SnmpManager(".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.3",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.4",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.5",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.6",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.7",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.8",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.9",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.10",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.11",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.12",
			".1.3.6.1.4.1.2021.52.4.1.2.6.105.111.115.116.97.116.2");
	
	@Override
	public Object getInfo() throws SnmpException {

		List<String> ioStatInfos = manager.getResourceInfo();
		List<IoStatVO> resultList = new ArrayList<IoStatVO>();
		
		for(String ioStatInfo : ioStatInfos){
			ioStatInfo = ioStatInfo.trim();
			
			// Skipped rows add nothing, so a reply made only of such rows returns an empty list
			// rather than an exception.
			if(ioStatInfo.startsWith("Device") || ioStatInfo.startsWith("noSuchInstance") || ioStatInfo.isEmpty()){
				continue;
			}
			
			// Every kept row needs at least twelve fields, because indices 0 to 11 are read
			// unconditionally.
			String[] partOfIoStat = ioStatInfo.split("\\s+");//정규표현식 : 문자열을 나누기 위한 구분자
					
			String device = partOfIoStat[0];
			String rrqm_s = partOfIoStat[1];
			String wrqm_s = partOfIoStat[2];
			String r_s = partOfIoStat[3];
			String w_s = partOfIoStat[4];
			String rsec_s = partOfIoStat[5];
			String wsec_s = partOfIoStat[6];
			String avgrq_sz = partOfIoStat[7];
			String avgqu_sz = partOfIoStat[8];
			String await = partOfIoStat[9];
			String svctm = partOfIoStat[10];
			String util = partOfIoStat[11];
			
			// Example: a 14-field row takes svctm and util from indices 12 and 13, and the values
			// at 10 and 11 go unused. A 12-field row keeps indices 10 and 11.
			if(partOfIoStat.length == NUMBER_OF_ELEMENT_OF_UBUNTU){
				svctm = partOfIoStat[12];
				util = partOfIoStat[13];
			}
			
			resultList.add(new IoStatVO(device, rrqm_s, wrqm_s, r_s, w_s, rsec_s,
					wsec_s, avgrq_sz, avgqu_sz, await, svctm, util));
		}
		
		return resultList;
	}

}
