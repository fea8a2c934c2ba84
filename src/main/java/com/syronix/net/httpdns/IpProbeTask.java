/*
 * Checks whether a TCP connection to port 443 of an IP opens within five seconds. It stores the
 * verdict in IpProbeCache, then emits a validity stat carrying the source tag.
 */
package com.syronix.net.httpdns;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class IpProbeTask implements Runnable {

    private String host;
    private int from;

    public IpProbeTask(String host, int from) {
        this.host = host;
        this.from = from;
    }

    @Override
    public void run() {
        // A null host records nothing, so the cache gets no entry for it.
        if (host != null) {
            LiveLogger.debug("dnslog IpProbeService开始检测：" + host);
            boolean result;
            long connectResult;
            IOException ConnectToServerException = null;
            Socket s = null;
            try {
                s = new Socket();
                s.connect(new InetSocketAddress(host, 443), 5 * 1000);
                // The timestamp only marks success, and Long.MAX_VALUE marks a failed connect; the
                // comparison below turns that into the boolean.
                connectResult = System.currentTimeMillis();
            } catch (IOException e) {
                connectResult = Long.MAX_VALUE;
                LiveLogger.debug("dnslog IpProbeService检测：connect failed:" + e.toString());
                ConnectToServerException = e;
            } finally {
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException e) {
                        LiveLogger.debug("dnslog IpProbeService检测： socket close failed:" + e.toString());
                        // A close failure replaces the reported error but leaves the verdict
                        // unchanged, since the verdict depends only on connect.
                        ConnectToServerException = e;
                    }
                }
            }

            if (connectResult != Long.MAX_VALUE) {
                result = true;
            } else {
                result = false;
            }
            // Storing the verdict lets later pickValidIp calls use it and stops probeIps from
            // queueing this IP again.
            IpProbeCache.getInstance().putResult(host, result);
            // 统计ip有效性
            StatManager.trackEventWithParams("LIVE_HTTP_DNS_IP_VALIDITY",
                    "ip", host,
                    "validity", result ? "1" : "0",
                    "error", null == ConnectToServerException ? "" : ConnectToServerException.toString(),
                    "from", from + "");
        }
    }
}
