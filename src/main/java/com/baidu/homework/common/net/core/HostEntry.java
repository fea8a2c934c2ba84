package com.baidu.homework.common.net.core;

/**
 * The resolved addresses of a host, the one to use (the first) and when they expire (ms).
 */
class HostEntry {
    String[] ips;
    String bestIp;
    long ttl;

    HostEntry(String[] ips, long ttl) {
        this.ips = ips;
        this.ttl = ttl;
        this.bestIp = ips.length > 0 ? ips[0] : null;
    }
}
