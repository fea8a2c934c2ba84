/*
 * Builds one process-wide OkHttpClient with 10-second connect and read timeouts, an interceptor,
 * and a DNS hook that can swap system lookup for the HTTP DNS resolver. The static instance is
 * created eagerly, so the client exists as soon as the class loads. createClient derives
 * per-request clients from it, and preResolve forwards to the same interceptor the client uses.
 */
package com.syronix.net;

import android.text.TextUtils;

import com.syronix.net.httpdns.HttpDnsReporter;
import com.syronix.net.httpdns.HttpDnsResolver;
import com.baidu.homework.livecommon.log.LiveLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * 返回 OkHttpClient，用来和okhttp框架交互用
 */
public class HttpClientHolder {

    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private HttpWrapInterceptor interceptor;
    private OkHttpClient client;

    private HttpClientHolder() {
        // The interceptor is created first because the builder below adds it, and it is given this
        // holder.
        interceptor = new HttpWrapInterceptor(this);
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String host) throws UnknownHostException {
                        List<InetAddress> inetAddressList;
                        // When HTTP DNS is off, because the switch is unset or a system proxy is
                        // configured, OkHttp falls back to the platform resolver.
                        if (!HttpDnsReporter.isEnabled()) {
                            LiveLogger.debug("dnslog 开关关闭,okhttp look up不解析");
                            inetAddressList = Dns.SYSTEM.lookup(host);
                        } else {
                            String ipResult = HttpDnsResolver.resolve(host);
                            LiveLogger.debug("dnslog 开关开启,okhttp look up解析结果：host = [" + host + "], ipResult = [" + ipResult + "]");
                            // resolve returns an empty string when neither the SDK nor local
                            // lookup yields an address, and then system lookup is used. A
                            // non-empty result is parsed by getAllByName into the list OkHttp
                            // connects to.
                            if (!TextUtils.isEmpty(ipResult)) {
                                inetAddressList = Arrays.asList(InetAddress.getAllByName(ipResult));
                            } else {
                                inetAddressList = Dns.SYSTEM.lookup(host);
                            }
                        }
                        return inetAddressList;
                    }
                })
                .build();
    }

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * newBuilder keeps the shared interceptor, DNS hook and connection pool, and overrides only
     * the two timeouts, which are given in seconds.
     */
    public OkHttpClient createClient(int connectOutTime, int readOutTime) {
        return HttpClientHolder.getInstance().getClient().newBuilder()
                .connectTimeout(connectOutTime, TimeUnit.SECONDS)
                .readTimeout(readOutTime, TimeUnit.SECONDS)
                .build();
    }

    public void preResolve(String address) {
        interceptor.preResolve(address);
    }
}
