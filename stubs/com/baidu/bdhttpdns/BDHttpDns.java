package com.baidu.bdhttpdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Stand-in for the HTTP-DNS SDK (a lookup service that cannot be had here): hosts are looked up
 * with the system resolver. The account, logging, https, cache-policy and pre-resolve settings
 * the app passes are kept as given; pre-resolve hosts are looked up at once.
 */
public class BDHttpDns {
    public enum CachePolicy {
        POLICY_AGGRESSIVE, POLICY_TOLERANT, POLICY_STRICT
    }

    private static BDHttpDns instance;

    private String accountId;
    private String secret;
    private boolean logEnabled;
    private boolean httpsEnabled;
    private boolean expiredIpAllowed;
    private boolean networkChangeRefresh;
    private CachePolicy cachePolicy = CachePolicy.POLICY_TOLERANT;

    public static synchronized BDHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new BDHttpDns();
        }
        return instance;
    }

    /** Logging on or off. */
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /** https to the lookup service on or off. */
    public void setHttpsEnabled(boolean enabled) {
        httpsEnabled = enabled;
    }

    public void setCacheOptions(boolean expiredIpAllowed, boolean networkChangeRefresh) {
        this.expiredIpAllowed = expiredIpAllowed;
        this.networkChangeRefresh = networkChangeRefresh;
    }

    public void setCachePolicy(CachePolicy policy) {
        cachePolicy = policy;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (hosts != null) {
            for (String host : hosts) {
                resolve(host, false);
            }
        }
    }

    /** Looks host up; an unknown host gives an error status and no addresses. */
    public BDHttpDnsResult resolve(String host, boolean sync) {
        ArrayList<String> ips = new ArrayList<String>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
        } catch (UnknownHostException | SecurityException e) {
            return new BDHttpDnsResult(BDHttpDnsResult.ResolveType.RESOLVE_NONE, BDHttpDnsResult.ResolveStatus.STATUS_ERROR, ips);
        }
        return new BDHttpDnsResult(BDHttpDnsResult.ResolveType.RESOLVE_FROM_DNS, BDHttpDnsResult.ResolveStatus.STATUS_OK, ips);
    }
}
