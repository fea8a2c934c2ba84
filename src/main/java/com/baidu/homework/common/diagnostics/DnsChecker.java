/*
 * Resolves a fixed list of six hostnames on a background thread and reports every lookup outcome
 * in a single DNS_RESULT stat event, together with the saved province and city. startCheck
 * launches the thread only for a five-percent sample of calls, so most calls do nothing. The
 * blocking lookups in run stay off the caller's thread.
 */
package com.baidu.homework.common.diagnostics;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.LocationHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsChecker extends Thread{
    @Override
    public void run() {
        String[] hosts=new String[]{
                "www.service.example",
                "lcs.service.example",
                "push.service.example",
                "uregister.service.example",
                "nlogtj.stats.example",
                "a.partner.example"
        };
        // Slot i holds the result for hosts[i], either the dotted address or "unknown" when the
        // lookup throws. The event reads indices 0 to 5 directly, so the host list must keep at
        // least six entries.
        String[] result=new String[hosts.length];
        for(int i=0;i<hosts.length;++i){
            String hostname=hosts[i];
            InetAddress address= null;
            try {
                address = InetAddress.getByName(hostname);
                result[i]=address==null ? "null" : address.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                result[i]="unknown";
            } catch (Exception e){
                e.printStackTrace();
                result[i]="unknown";
            }
        }
        StatManager.sendEventParams("DNS_RESULT",
                "D0",result[0],
                "D1",result[1],
                "D2",result[2],
                "D3",result[3],
                "D4",result[4],
                "D5",result[5],
                "p", LocationHelper.getSavedProvince(),
                "c",LocationHelper.getSavedCity());
    }

    /**
     * 执行DNS解析
     */
    public static void startCheck(){
        // The sample is checked before any thread is created, so unsampled calls cost nothing.
        if(StatManager.sampleFivePercent()){
            new DnsChecker().start();
        }
    }
}
