/*
 * Holds one reader each for memory, CPU and iostat data and casts their untyped getInfo results to
 * model types. The ToJSON variants pass those results to json-lib. The CPU and iostat getters, and
 * their JSON variants, send a new SNMP request on every call.
 */
package net.torririo.mongo.watcher.snmp.service;

import java.util.List;

import net.torririo.mongo.watcher.exception.SnmpException;
import net.torririo.mongo.watcher.snmp.model.CpuVO;
import net.torririo.mongo.watcher.snmp.model.IoStatVO;
import net.torririo.mongo.watcher.snmp.model.MemVO;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SnmpService {

	private SnmpInfo mem = new MemInfo();
	private SnmpInfo cpu = new CpuInfo();
	private SnmpInfo ioStat = new IoStatInfo();
	
	/*
	 * 메모리 사용량 체크 
	 * **/
	public MemVO getMemInfo() throws SnmpException{
		return (MemVO) mem.getInfo();
	}
	
	public JSONObject getMemInfoToJSON() throws SnmpException{
		return JSONObject.fromObject(this.getMemInfo());
	}
	
	public CpuVO getTopInfo() throws SnmpException{

		return (CpuVO)cpu.getInfo();
	}
	
	public JSONObject getTopInfoToJSON() throws SnmpException{
		
		return JSONObject.fromObject(this.getTopInfo());
	}
	
	/**
	 * The cast is unchecked. IoStatInfo fills its list only with IoStatVO, so element access does
	 * not fail.
	 */
	@SuppressWarnings("unchecked")
	public List<IoStatVO> getIostat() throws SnmpException {
		return (List<IoStatVO>) ioStat.getInfo();
	}
	
	public JSONArray getIostatToJSON() throws SnmpException {
		return JSONArray.fromObject(getIostat());
	}
}
