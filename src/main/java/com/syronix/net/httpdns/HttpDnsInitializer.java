/*
 * Configures the BDHttpDns instance obtained from the application context: credentials, HTTPS,
 * caching, a tolerant cache policy and hosts to resolve ahead of use.
 */
package com.syronix.net.httpdns;

import android.content.Context;

import com.baidu.bdhttpdns.BDHttpDns;

import java.util.ArrayList;

/**
 * 对外提供的初始化接口
 */
public class HttpDnsInitializer {

    public static void init(Context cxt, String accountId, String authenticId, ArrayList<String> preResolveHosts) {
        BDHttpDns httpDns = BDHttpDns.getInstance(cxt.getApplicationContext());
        httpDns.setLogEnabled(false);
        // An invalid account id or secret is only printed, and setup of the remaining options
        // still runs.
        try {
            httpDns.setAccountId(accountId);
            httpDns.setSecret(authenticId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        httpDns.setHttpsEnabled(true);

        httpDns.setCacheOptions(true, true);

        //设置缓存策略
        httpDns.setCachePolicy(BDHttpDns.CachePolicy.POLICY_TOLERANT);

        httpDns.setPreResolveHosts(preResolveHosts);
    }
}
