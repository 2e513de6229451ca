/*
 * Holds one process row of top as twelve strings, set once by the constructor and only read
 * afterwards through the getters. No value is parsed or checked, so a number such as %CPU stays
 * exactly as the line gave it.
 */
package net.torririo.mongo.watcher.snmp.model;

/**
 * One process line of top: PID USER PR NI VIRT RES SHR S %CPU %MEM TIME+ COMMAND, kept as text.
 */
public class CpuVO {

	private String pid;
	private String user;
	private String pr;
	private String ni;
	private String virt;
	private String res;
	private String shr;
	private String s;
	private String cpu;
	private String mem;
	private String time;
	private String command;

	/**
	 * The arguments follow the column order of a top line, from pid to command. None is checked
	 * for null or format.
	 */
	public CpuVO(String pid, String user, String pr, String ni, String virt, String res,
			String shr, String s, String cpu, String mem, String time, String command) {
		this.pid = pid;
		this.user = user;
		this.pr = pr;
		this.ni = ni;
		this.virt = virt;
		this.res = res;
		this.shr = shr;
		this.s = s;
		this.cpu = cpu;
		this.mem = mem;
		this.time = time;
		this.command = command;
	}

	public String getPid() {
		return pid;
	}

	public String getUser() {
		return user;
	}

	public String getPr() {
		return pr;
	}

	public String getNi() {
		return ni;
	}

	public String getVirt() {
		return virt;
	}

	public String getRes() {
		return res;
	}

	public String getShr() {
		return shr;
	}

	public String getS() {
		return s;
	}

	public String getCpu() {
		return cpu;
	}

	public String getMem() {
		return mem;
	}

	public String getTime() {
		return time;
	}

	public String getCommand() {
		return command;
	}
}
