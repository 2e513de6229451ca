/*
 * Holds one row of disk statistics as twelve strings: a device name and eleven values for that
 * device. The constructor sets all of them at once, and the setters change them one at a time.
 * Values stay as text, so nothing here parses, checks or converts them, and a null is stored as
 * given. toString prints every field in constructor order.
 */
package net.torririo.mongo.watcher.snmp.model;

public class IoStatVO {

	private String device;
	private String rrqm_s;
	private String wrqm_s;
	private String r_s;
	private String w_s;
	private String rsec_s;
	private String wsec_s;
	private String avgrq_sz;
	private String avgqu_sz;
	private String await;
	private String svctm;
	private String util;
	
	/**
	 * Every parameter is a String, so the compiler can't catch two swapped arguments. Callers must
	 * pass the values in the order of the fields above.
	 */
	public IoStatVO(String device, String rrqm_s, String wrqm_s, String r_s,
			String w_s, String rsec_s, String wsec_s, String avgrq_sz,
			String avgqu_sz, String await, String svctm, String util) {
		super();
		this.device = device;
		this.rrqm_s = rrqm_s;
		this.wrqm_s = wrqm_s;
		this.r_s = r_s;
		this.w_s = w_s;
		this.rsec_s = rsec_s;
		this.wsec_s = wsec_s;
		this.avgrq_sz = avgrq_sz;
		this.avgqu_sz = avgqu_sz;
		this.await = await;
		this.svctm = svctm;
		this.util = util;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getRrqm_s() {
		return rrqm_s;
	}

	public void setRrqm_s(String rrqm_s) {
		this.rrqm_s = rrqm_s;
	}

	public String getWrqm_s() {
		return wrqm_s;
	}

	public void setWrqm_s(String wrqm_s) {
		this.wrqm_s = wrqm_s;
	}

	public String getR_s() {
		return r_s;
	}

	public void setR_s(String r_s) {
		this.r_s = r_s;
	}

	public String getW_s() {
		return w_s;
	}

	public void setW_s(String w_s) {
		this.w_s = w_s;
	}

	public String getRsec_s() {
		return rsec_s;
	}

	public void setRsec_s(String rsec_s) {
		this.rsec_s = rsec_s;
	}

	public String getWsec_s() {
		return wsec_s;
	}

	public void setWsec_s(String wsec_s) {
		this.wsec_s = wsec_s;
	}

	public String getAvgrq_sz() {
		return avgrq_sz;
	}

	public void setAvgrq_sz(String avgrq_sz) {
		this.avgrq_sz = avgrq_sz;
	}

	public String getAvgqu_sz() {
		return avgqu_sz;
	}

	public void setAvgqu_sz(String avgqu_sz) {
		this.avgqu_sz = avgqu_sz;
	}

	public String getAwait() {
		return await;
	}

	public void setAwait(String await) {
		this.await = await;
	}

	public String getSvctm() {
		return svctm;
	}

	public void setSvctm(String svctm) {
		this.svctm = svctm;
	}

	public String getUtil() {
		return util;
	}

	public void setUtil(String util) {
		this.util = util;
	}

	@Override
	public String toString() {
		// The output order matches the constructor's parameter order, so the printed row can be
		// set beside the arguments that built it.
		return "IoStatVO [device=" + device + ", rrqm_s=" + rrqm_s
				+ ", wrqm_s=" + wrqm_s + ", r_s=" + r_s + ", w_s=" + w_s
				+ ", rsec_s=" + rsec_s + ", wsec_s=" + wsec_s + ", avgrq_sz="
				+ avgrq_sz + ", avgqu_sz=" + avgqu_sz + ", await=" + await
				+ ", svctm=" + svctm + ", util=" + util + "]";
	}
	
}
