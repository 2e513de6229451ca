package net.torririo.mongo.watcher.snmp.model;

/**
 * Total and available real memory of the host, in kilobytes, as the agent gives them.
 */
public class MemVO {

	private String memTotalReal;
	private String memAvailReal;

	/**
	 * Total comes first, then available; both stay as the agent's text.
	 */
	public MemVO(String memTotalReal, String memAvailReal) {
		this.memTotalReal = memTotalReal;
		this.memAvailReal = memAvailReal;
	}

	public String getMemTotalReal() {
		return memTotalReal;
	}

	public String getMemAvailReal() {
		return memAvailReal;
	}
}
