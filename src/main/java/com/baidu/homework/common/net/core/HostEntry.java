package com.baidu.homework.common.net.core;

/**
 * The resolved addresses of a host, the one to use (the first) and when they expire (ms).
 */
class HostEntry {
    String[] ips;
    String bestIp;
    long expiresAt;

    HostEntry(String[] ips, long expiresAt) {
        this.ips = ips;
        this.expiresAt = expiresAt;
        this.bestIp = ips.length > 0 ? ips[0] : null;
    }
}
