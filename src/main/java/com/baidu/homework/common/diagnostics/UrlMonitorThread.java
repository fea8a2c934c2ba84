/*
 * Probes a list of configured URLs on a background thread. For each sampled entry it resolves the
 * host, fetches the URL over HTTP, and sends a MONITOR event with the IP, response code, body size
 * and elapsed time. A separate static helper samples image-load results whose URL carries its own
 * sampling rate in a query parameter, and reports them as IMG_MONITOR. The list given to the
 * constructor is read by index during run, so the caller must not shrink it while the thread runs.
 */
package com.baidu.homework.common.diagnostics;

import android.net.Uri;
import android.os.SystemClock;

import com.baidu.homework.common.net.model.v1.AppConfigDelay$UrlmonitorItem;
import com.baidu.homework.common.stat.StatManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class UrlMonitorThread extends Thread {
    private List<AppConfigDelay$UrlmonitorItem> urls;

    public UrlMonitorThread(List<AppConfigDelay$UrlmonitorItem> urls) {
        this.urls = urls;
    }

    @Override
    public void run() {
        String[] ips;
        int[] codes;
        long[] durations;
        long[] sizes;
        ips=new String[urls.size()];
        codes=new int[urls.size()];
        sizes=new long[urls.size()];
        durations=new long[urls.size()];
        // -1 marks a value that was not measured. After a failed lookup or an IOException, the
        // event still reports -1 for that value.
        Arrays.fill(durations,-1);
        Arrays.fill(sizes,-1);
        Arrays.fill(codes,-1);
        byte[] buffer=new byte[1024];
        for(int i=0;i<urls.size();++i){
            // An entry is kept when random*denominator is at most numerator, which happens with
            // probability of about numerator/denominator. For example, with numerator 1 and
            // denominator 10, only draws of 0.1 or less pass. A skipped entry sends no event,
            // because continue bypasses the report at the end of the loop.
            if(Math.random()*urls.get(i).denominator>urls.get(i).numerator)continue;
            String urlStr=urls.get(i).url;
            InetAddress address=null;
            try {
                Uri url=Uri.parse(urlStr);
                String host=url.getHost();
                address = InetAddress.getByName(host);
                ips[i]=address==null ? "null" : address.getHostAddress();
            } catch (Exception e) {
                e.printStackTrace();
                ips[i]="unknown";
            }
            // The fetch is attempted only after a successful lookup. Otherwise ips[i] is "unknown"
            // and the code, size and duration all stay -1.
            if(address!=null){
                InputStream in=null;
                HttpURLConnection connection=null;
                long startTime= SystemClock.elapsedRealtime();
                try {
                    connection= (HttpURLConnection) new URL(urlStr).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // getResponseCode opens the connection, so the timer started above includes
                    // connecting, redirects and the body read.
                    codes[i]=connection.getResponseCode();
                    // The body is read and counted only for status 200. Other codes keep size -1.
                    if(codes[i]==200){
                        in=connection.getInputStream();
                        sizes[i]=0;
                        int size=-1;
                        while ((size=in.read(buffer))!=-1){
                            sizes[i]+=size;
                        }
                    }
                    // This line is reached only without an IOException, so a failed read can
                    // report a real code with duration -1.
                    durations[i]=SystemClock.elapsedRealtime()-startTime;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if(in!=null){
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if(connection!=null){
                        connection.disconnect();
                    }
                }
            }
            StatManager.sendEventParams("MONITOR","url",urlStr,"ip",ips[i],"code",String.valueOf(codes[i]),"size",String.valueOf(sizes[i]),"duration",String.valueOf(durations[i]));
        }
    }

    /**
     * 上报图片监控数据
     */
    public static void reportImageMonitor(String url,int status,long size,long duration){
        // The query value is the report probability, so a value of 0.2 reports about one load in
        // five. A missing or non-numeric value makes parseFloat throw, and the empty catch drops
        // that report.
        if(url.contains("_zyb_img_monitor_")){
            try{
                Uri uri=Uri.parse(url);
                float rate=0;
                String val=uri.getQueryParameter("_zyb_img_monitor_");
                rate=Float.parseFloat(val);
                if(Math.random()<=rate){
                    StatManager.sendEventParams("IMG_MONITOR","url",url,"code",String.valueOf(status),"size",String.valueOf(size),"duration",String.valueOf(duration));
                }
            } catch (Throwable e) {
                //无需处理该异常
            }

        }
    }
}
