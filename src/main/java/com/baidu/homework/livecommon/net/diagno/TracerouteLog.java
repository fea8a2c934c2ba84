/*
 * Serializable record of one traceroute hop: its TTL, host name, IP, round-trip time in ms and a
 * success flag. Equality and hashing cover all five fields, and toString renders the hop as one
 * tab-separated line.
 */
package com.baidu.homework.livecommon.net.diagno;

import java.io.Serializable;

/**
 * Traceroute中Ping的记录
 */
public class TracerouteLog implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances compatible as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1034744411998219581L;
	private String hostname;
	private String ip;
	private float ms;
	private boolean isSuccessful;
	private int ttl = 0;

	public TracerouteLog(String _hostname, String _ip, float _ms, boolean _isSucceed, int ttl) {
		hostname = _hostname;
		ip = _ip;
		ms = _ms;
		isSuccessful = _isSucceed;
		this.ttl = ttl;
	}

	public int getTtl() {
		return ttl;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public float getMs() {
		return ms;
	}

	public void setMs(float ms) {
		this.ms = ms;
	}

	public boolean isSuccessful() {
		return isSuccessful;
	}

	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TracerouteLog that = (TracerouteLog) o;

		// Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, unlike ==.
		if (Float.compare(that.ms, ms) != 0) return false;
		if (isSuccessful != that.isSuccessful) return false;
		if (ttl != that.ttl) return false;
		if (hostname != null ? !hostname.equals(that.hostname) : that.hostname != null) return false;
		if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Fields are folded in with the usual 31 multiplier, and null strings add 0.
		int result = hostname != null ? hostname.hashCode() : 0;
		result = 31 * result + (ip != null ? ip.hashCode() : 0);
		// Both +0.0f and -0.0f equal +0.0f under != and hash to 0. equals tells them apart, so
		// equal objects still get equal hashes.
		result = 31 * result + (ms != +0.0f ? Float.floatToIntBits(ms) : 0);
		result = 31 * result + (isSuccessful ? 1 : 0);
		result = 31 * result + ttl;
		return result;
	}

	@Override
	public String toString() {
		StringBuffer dest = new StringBuffer();
		dest.append(ttl);
		dest.append("\t");
		dest.append("Host:");
		dest.append(hostname);
		dest.append("\t");
		dest.append("ip:");
		dest.append(ip);
		dest.append(",");
		dest.append(ms);
		dest.append("ms");
		if (!isSuccessful) {
			dest.append("\tF");
		}
		return dest.toString();
	}
}
