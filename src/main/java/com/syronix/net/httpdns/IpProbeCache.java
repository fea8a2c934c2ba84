/*
 * Keeps a map from IP to the outcome of its reachability probe, which IpProbeTask fills
 * asynchronously through putResult. probeIps submits probes only for IPs without a stored verdict,
 * and pickValidIp reads verdicts to choose an address. Entries persist until clear is called, and
 * map access goes through synchronized methods on the single instance.
 */
package com.syronix.net.httpdns;

import com.baidu.homework.livecommon.log.LiveLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IpProbeCache {

    private static HashMap<String, Boolean> resultMap = new HashMap<>();
    private static IpProbeCache instance;

    public static IpProbeCache getInstance() {
        return IpProbeCache.instance;
    }

    private IpProbeCache(){}

    static {
        instance = new IpProbeCache();
    }

    public void probeIps(List<String> ips, int from) {
        LiveLogger.debug("dnslog IpProbeInstance需要检测的ipList = " + ips);
        for(String ip: ips){
            // An IP whose probe is still running has no entry yet, so a repeated call submits
            // another probe. Once a verdict is recorded, even a false one, the IP is not probed
            // again here.
            if(!contains(ip)) {
                IpProbeExecutor.submitProbe(ip, from);
            } else {
                LiveLogger.debug("dnslog IpProbeInstance检测完列表已经包含：" + ip + "，跳过");
            }
        }
    }

    /**
     * 选出最优ip 这里会存在ip一开始在列表里 但是测试时不是有效ip
     * @param ips 如果列表有多个ip，优选测试成功
     * @return 第一个测试成功的ip，如果不存在，返回 null；列表为空时返回空串
     */
    public String pickValidIp(List<String> ips) {
        LiveLogger.debug("dnslog IpProbeInstance判断的ipList = " + ips);
        if(ips == null || ips.size() == 0) {
            return "";
        }
        // Returns the first IP in list order with a true verdict, skipping unprobed or failed IPs;
        // null means none qualified.
        String result = null;
        for(String ip: ips){
            if(isValid(ip)) {
                result = ip;
                break;
            }
        }
        LiveLogger.debug("dnslog IpProbeInstance返回有效ip = " + result);
        return result;
    }

    private synchronized boolean contains(String ip) {
        return resultMap.containsKey(ip);
    }

    private synchronized boolean isValid(String ip) {
        // contains is checked first so that get never unboxes a missing entry's null.
        return contains(ip) && resultMap.get(ip);
    }

    public synchronized void putResult(String ip, boolean result) {
        resultMap.put(ip, result);
        LiveLogger.debug("dnslog IpProbeInstance 添加内容 ip = [" + ip + "]" + ", result = [" + result + "]");
        for (Map.Entry<String, Boolean> entry: resultMap.entrySet()) {
            LiveLogger.debug("dnslog IpProbeInstance map内容 ip = [" + entry.getKey() + "]" + ", result = [" + entry.getValue() + "]");
        }
    }

    /**
     * 清空ip检测结果
     */
    public synchronized void clear() {
        LiveLogger.debug("dnslog IpProbeInstance 清空");
        resultMap.clear();
    }
}
