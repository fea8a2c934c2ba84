package com.baidu.bdhttpdns;

import java.util.ArrayList;

/**
 * Stand-in for the HTTP-DNS SDK's lookup result: getResolveType() where it came from, getStatus() its
 * status, getIps() the addresses.
 */
public class BDHttpDnsResult {
    public enum ResolveType {
        RESOLVE_NONE, RESOLVE_FROM_DNS, RESOLVE_FROM_HTTPDNS_CACHE, RESOLVE_FROM_HTTPDNS_EXPIRED_CACHE
    }

    public enum ResolveStatus {
        STATUS_OK, STATUS_ERROR
    }

    private final ResolveType type;
    private final ResolveStatus status;
    private final ArrayList<String> ips;

    BDHttpDnsResult(ResolveType type, ResolveStatus status, ArrayList<String> ips) {
        this.type = type;
        this.status = status;
        this.ips = ips;
    }

    public ResolveType getResolveType() {
        return type;
    }

    public ResolveStatus getStatus() {
        return status;
    }

    public ArrayList<String> getIps() {
        return ips;
    }
}
