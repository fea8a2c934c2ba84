/*
 * Turns a host name into one address string for the DNS hook. It asks BDHttpDns first, filters the
 * returned IPs through the probe cache, and falls back to the platform resolver. parseResult
 * records the answer's origin in ResolveResult.source, and resolve reports host, chosen IP and
 * source as a stat event. An empty string means no address was found.
 */
package com.syronix.net.httpdns;

import android.text.TextUtils;

import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.bdhttpdns.BDHttpDnsResult;
import com.baidu.homework.common.stat.StatManager;
import com.syronix.common.AppConfig;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求的时候调用，返回请求地址对应的最佳优化ip
 */
public class HttpDnsResolver {

    public static String resolve(String host) {
        // ipResult的优先级：百度sdk > 本地解析
        BDHttpDns httpDns = BDHttpDns.getInstance(AppConfig.getContext());
        BDHttpDnsResult result = httpDns.resolve(host, false);
        ResolveResult resolveResult = parseResult(result, host);
        StatManager.trackEventWithParams("LIVE_HTTP_DNS_IP_GET_RESULT",
                "host", host,
                "result", resolveResult.ip,
                "from", resolveResult.source + "");
        return resolveResult.ip;
    }

    private static ResolveResult parseResult(BDHttpDnsResult result, String host) {
        ResolveResult resolveResult = new ResolveResult();
        // Only STATUS_OK with a DNS, cache or expired-cache resolve type and a non-empty IP list
        // can set source. Every other case leaves source 0 and drops to the local fallback below.
        switch(result.getStatus()) {
            case STATUS_OK:
                BDHttpDnsResult.ResolveType type = result.getResolveType();
                //对于解析得到的ip，在进行访问的时候，要确保该ip可用
                if (type == BDHttpDnsResult.ResolveType.RESOLVE_FROM_DNS
                        || type == BDHttpDnsResult.ResolveType.RESOLVE_FROM_HTTPDNS_CACHE
                        || type == BDHttpDnsResult.ResolveType.RESOLVE_FROM_HTTPDNS_EXPIRED_CACHE) {
                    //获取ip列表
                    ArrayList<String> ips = result.getIps();
                    if (null != ips && ips.size() > 0) {
                        // Probes run on a thread pool, so pickValidIp sees only verdicts stored by
                        // earlier probes, and on the first lookup of fresh IPs it finds none and
                        // falls back to local resolution. Example: ips [A, B] with A recorded
                        // invalid and B valid gives B with source 3.
                        IpProbeCache.getInstance().probeIps(ips, 1);
                        final String ipFromProbeCache = IpProbeCache.getInstance().pickValidIp(ips);
                        //选择可用的ip地址，只测试一次结果不一定靠谱
                        if (TextUtils.isEmpty(ipFromProbeCache)) {
                            resolveResult.ip = resolveLocally(host);
                            LiveLogger.debug("dnslog BdHttpdnsService 百度ip均无效，通过本地解析，ip = " + resolveResult.ip);
                            resolveResult.source = 2;
                        } else {
                            resolveResult.ip = ipFromProbeCache;
                            LiveLogger.debug("dnslog BdHttpdnsService 百度ip有效，ip = " + resolveResult.ip);
                            resolveResult.source = 3;
                        }
                    }
                }
                break;
        }

        // Source 0 means the SDK gave nothing usable, so local resolution here gets source 1.
        if (resolveResult.source == 0) {
            resolveResult.ip = resolveLocally(host);
            LiveLogger.debug("dnslog BdHttpdnsService 百度无结果，通过本地解析，ip = " + resolveResult.ip);
            resolveResult.source = 1;
        }

        return resolveResult;
    }

    /**
     * Resolves through the platform, queues a probe of the result tagged from 2, and returns it;
     * an exception or null address yields an empty string.
     */
    private static String resolveLocally(String host) {
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            if (inetAddress != null) {
                List<String> hosts = new ArrayList<>();
                hosts.add(inetAddress.getHostAddress());
                //将结果进行健康度检测,为选择最优ip提供数据支持
                IpProbeCache.getInstance().probeIps(hosts, 2);
                return inetAddress.getHostAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
