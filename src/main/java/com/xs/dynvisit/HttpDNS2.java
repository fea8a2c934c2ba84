/*
 * Finds a reachable server address for the app and reports one outcome per round through
 * HttpDnsListener: a healthy IP, or failure. A round starts with getCurrentUsableIp or
 * updateWssUrlWithTimer, which arm a 10-second timeout and then run a chain of asynchronous steps.
 * A cached domain/IP pair is probed first. Otherwise each built-in domain is asked in turn for a
 * config listing endpoints; each endpoint is either used as an IP or resolved through the servers
 * in SERVER_IP, and each resolved IP is probed with /healthy_check. Each failure advances a cursor
 * (domain, endpoint, DNS server or IP), and isReturnIp lets only the first of success, failure or
 * timeout reach the listener.
 */
package com.xs.dynvisit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.core.HttpDnsListener;
import com.core.ResponseCallback;
import com.core.entity.BasicUrlsEntity;
import com.core.entity.GingerEndpointsEntity;
import com.core.prefs.UrlConfig;
import com.xs.utils.IpUtils;
import com.xs.utils.JsonUtils;
import com.xs.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态域名访问类
 * 
 */
public class HttpDNS2 {

    private static final String TAG = "HttpDns2";

    private static final boolean IS_DEBUG = false;

    /**
     * Length of a round in milliseconds (10 s); when it elapses, startTimer reports failure unless
     * a newer round has started or a result was already delivered.
     */
    private static final long COUNT_DOWN_TIME = 10 * 1000L;

    /**
     * Separator of the cached pair that UrlConfig stores as domain + SPLIT + ip, e.g.
     * "<domain>_Sep_<ip>".
     */
    private static final String SPLIT = "_Sep_";

    //正式环境使用的动态域名
    private static final String[] NATIVE_URLS_RELEASE = new String[]{
            "api.host.example",
            "gate-01.api.host.example",
            "gate-02.api.host.example",
            "gate-03.api.host.example",
            "203.0.113.10",
            "203.0.113.11",
    };
    //测试环境使用的动态域名
    public static final String[] NATIVE_URLS_DEBUG = new String[]{
            "api.host.example",
            "gate-01.api.host.example",
            "gate-02.api.host.example",
            "gate-03.api.host.example",
            "203.0.113.10",
            "203.0.113.11",
            "trial.host.example",
    };
    //服务器IP
    static final String[] SERVER_IP = new String[]{
     /*阿里云*/        "203.107.1.1",
                      "203.107.1.33",
                      "203.107.1.34",
                      "203.107.1.35",
    };
    Context mContext;
    HttpDnsListener mHttpDnsListener;
    /**
     * Set once a result has gone to the listener; startTimer clears it, and the compareAndSet
     * calls in ipHealthyCheck and httpDNSDataFail let only the first outcome of a round through.
     */
    AtomicBoolean isReturnIp = new AtomicBoolean(false);
    /**
     * Endpoint entries from the latest config response, each an IP literal or a host name, walked
     * by mCurrentIpIndex.
     */
    private ArrayList<String> mWssList;
    private String mAppKey;
    /** 账号ID */
    String mAccountId;
    /** 域名数组 */
    private String[] mDomainNameArr;
    /**
     * Next domain for pollingDomainNameUrl; a value equal to mDomainNameArr.length means all
     * domains were tried, and it is then reset to 0 with a failure.
     */
    private int mCurrentDomainNameIndex;
    /**
     * Next entry of mWssList for updateWssUrl; reset to 0 when a new list arrives or the list is
     * used up.
     */
    private int mCurrentIpIndex;
    /** 线程池 */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(2);
    /** 计时线程池 */
    private ExecutorService mTimerExecutorService = Executors.newCachedThreadPool();
    /** 当前计时序号 */
    private final AtomicInteger mTimerGeneration = new AtomicInteger(0);

    /**
     * 构造方法
     * @param context context
     * @param apiKey 密钥
     * @param accountId  账号ID
     */
    public HttpDNS2(Context context, String apiKey, String accountId) {
        mWssList = new ArrayList<>();
        mContext = context;
        mAccountId = accountId;
        mAppKey = apiKey;
        // The release domain list is the one queried for configs and used as the Host fallback for
        // IP-literal endpoints.
        mDomainNameArr = NATIVE_URLS_RELEASE;
        mCurrentIpIndex = 0;
        mCurrentDomainNameIndex = 0;
    }

    /**
     * @param httpDnsListener 结果回调
     */
    public void setHttpDnsListener(HttpDnsListener httpDnsListener) {
        // Without a listener, healthy IPs are still cached but nothing is notified.
        mHttpDnsListener = httpDnsListener;
    }

    /**
     * 根据策略获取最优IP地址
     */
    public void getCurrentUsableIp() {
        // Arms the timeout and clears isReturnIp before any request is sent, so the previous
        // round's flag cannot block this round's answer.
        startTimer();
        if (isHaveUsableIp()) {
            String usableIp = UrlConfig.getInstance(mContext).getUsableIp();
            // The domain part later becomes the Host header and certificate name when the cached
            // IP is probed.
            String[] ipArr = usableIp.split(SPLIT);
            if (ipArr.length >= 2) {
                JSONArray jsonArray = new JSONArray();
                String domainName = ipArr[0];
                String ip = ipArr[1];
                jsonArray.put(ip);
                LogUtil.w(TAG, "domainName: " + domainName + "   ip: " + ip);
                // If this single IP fails, ipHealthyCheck runs past the one-element array into
                // updateWssUrl, which with no endpoints loaded clears the cache and polls domains.
                ipHealthyCheck(0, jsonArray, domainName);
            } else {
                // A cached value without the separator is discarded and discovery starts from the
                // domain list.
                pollingDomainNameUrl();
                UrlConfig.getInstance(mContext).clearUsableIp();
            }
        } else {
            pollingDomainNameUrl();
        }
    }

    /**
     * 是否有可用IP
     * @return true:有可用IP
     */
    final boolean isHaveUsableIp() {
        boolean isHaveUsableIp = !TextUtils.isEmpty(UrlConfig.getInstance(mContext).getUsableIp());
        LogUtil.w(TAG, "isHaveUsefulIp: " + isHaveUsableIp);
        return isHaveUsableIp;
    }

    /**
     * 获取下发的IP地址数组
     */
    private void getNewEvaluatingUrls() {
        // getNewUrls treats an empty body like a failed request and moves to the next domain.
        recursionGetEvaluatingUrls(new ResponseCallback() {
            @Override
            public void responseSuccess(String content) {
                getNewUrls(content);
            }

            @Override
            public void responseFail() {
                getNewUrls("");
            }
        });
    }

    /**
     * 轮询请求域名接口
     * @param responseCallback responseCallback
     */
    private void recursionGetEvaluatingUrls(ResponseCallback responseCallback) {
        Log.w(TAG, "mCurrentDomainNameIndex: " + mCurrentDomainNameIndex + " urls: " + Arrays.toString(mDomainNameArr));
        try {
            // The URL string is built here synchronously, before pollingDomainNameUrl increments
            // the index, so it uses the domain that call picked.
            String requestUrl = "https://" + mDomainNameArr[mCurrentDomainNameIndex]
                    + "/entry_param_config?application_id="
                    + mAppKey + "&client_type=app";
            basicReqeust(null, requestUrl, new ResponseCallback() {
                @Override
                public void responseSuccess(String content) {
                    // The body is passed on unparsed; getNewUrls handles bodies that are not the
                    // expected JSON.
                    if (responseCallback != null) {
                        responseCallback.responseSuccess(content);
                    }
                }

                @Override
                public void responseFail() {
                    // A network error or any throwable from the request moves on to the next
                    // domain.
                    pollingDomainNameUrl();
                }
            });
        } catch (Exception e) {
            pollingDomainNameUrl();
        }
    }

    /**
     * 返回获取到的IP数组
     * @param urlsJson json
     */
    final void getNewUrls(String urlsJson) {
        LogUtil.w(TAG, "getNewUrls: " + urlsJson);
        // Each missing level (empty body, unparsable JSON, no ginger endpoints, empty wss list)
        // sends discovery to the next domain.
        if (TextUtils.isEmpty(urlsJson)) {
            pollingDomainNameUrl();
        } else {
            BasicUrlsEntity entity = JsonUtils.parseBasicJson(urlsJson);
            if (entity == null) {
                pollingDomainNameUrl();
            } else {
                GingerEndpointsEntity gingerEndpointsEntity = entity.getGingerEndpoints();
                if (gingerEndpointsEntity == null) {
                    pollingDomainNameUrl();
                } else {
                    ArrayList<String> wssList = gingerEndpointsEntity.getWssUrls();
                    if (wssList == null || wssList.isEmpty()) {
                        pollingDomainNameUrl();
                    } else {
                        // A fresh list restarts endpoint iteration at its first entry.
                        mCurrentIpIndex = 0;
                        mWssList = wssList;
                        updateWssUrl();
                    }
                }
            }
        }
    }

    /**
     * 轮询下一个域名，全部失败时通知失败
     */
    final void pollingDomainNameUrl() {
        LogUtil.w(TAG, "mCurrentDomainNameIndex: " + mCurrentDomainNameIndex + "  mDomainNameArr size: " + mDomainNameArr.length);
        // All domains tried in this pass: wrap to 0 for a later round and report failure. With 6
        // domains, once indices 0 to 5 have been used, the index is 6 and the round ends.
        if (mCurrentDomainNameIndex >= mDomainNameArr.length) {
            mCurrentDomainNameIndex = 0;
            httpDNSDataFail();
        } else {
            // The request is dispatched with its URL already fixed, then the cursor moves so the
            // next call picks the following domain.
            getNewEvaluatingUrls();
            mCurrentDomainNameIndex++;
        }
    }

    /**
     * IP地址数组轮询
     */
    final void updateWssUrl() {
        LogUtil.w(TAG, "mCurrentIpIndex: " + mCurrentIpIndex + "  mWssList size: " + mWssList.size());
        // With no endpoints to try, the cached pair is dropped and the next domain's config is
        // fetched.
        if (mWssList == null || mWssList.isEmpty()) {
            UrlConfig.getInstance(mContext).clearUsableIp();
            pollingDomainNameUrl();
        } else {
            // Every endpoint of this list has been used; reset the cursor and fetch a new list
            // from the next domain.
            if (mCurrentIpIndex >= mWssList.size()) {
                mCurrentIpIndex = 0;
                pollingDomainNameUrl();
            } else {
                String originalUrl = mWssList.get(mCurrentIpIndex);
                // IP-literal entries skip DNS and are probed directly, with the first built-in
                // domain as Host and certificate name.
                if (IpUtils.isIp(originalUrl)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(originalUrl);
                    ipHealthyCheck(0, jsonArray, mDomainNameArr[0]);
                } else {
                    httpDnsReqeust(0, originalUrl);
                }
                // Advanced after dispatching because the check is asynchronous; when the check
                // fails, it calls back into updateWssUrl for the next entry.
                mCurrentIpIndex++;
            }
        }
    }

    /**
     * @param ipIndex ipIndex
     * @param originalUrl originalUrl
     */
    final void httpDnsReqeust(final int ipIndex, final String originalUrl) {
        LogUtil.d(TAG, "httpDnsReqeust originalUrl: " + originalUrl);
        // One-element array so the anonymous Runnable can advance the server cursor before
        // retrying.
        final int[] index = new int[]{ipIndex};
        // Every DNS server failed for this host, so the round ends with failure instead of trying
        // the next endpoint.
        if (index[0] >= SERVER_IP.length) {
            httpDNSDataFail();
        } else {
            // Runs on the shared two-thread pool; retries and probes started from here only queue
            // more work on it.
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strIp = SERVER_IP[index[0]];
                        LogUtil.w(TAG, "ali server ip: " + strIp);
                        String url = "http://" + strIp + "/" + mAccountId + "/d?host=" + originalUrl;
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        //设置连接超时为1秒
                        conn.setConnectTimeout(1000);
                        // Connect and read timeouts of 1 s each, so one unresponsive server costs
                        // about 2 s at most before the next is tried.
                        conn.setReadTimeout(1000);
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inStream = conn.getInputStream();
                            BufferedReader br = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
                            StringBuilder sb = new StringBuilder();
                            String line = null;
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                            br.close();
                            conn.disconnect();
                            String respStr = sb.toString();
                            JSONObject ipsObj = new JSONObject(respStr);
                            // getJSONArray throws when "ips" is absent or not an array, and the
                            // catch turns that into a retry on the next server.
                            JSONArray ips = ipsObj.getJSONArray("ips");
                            if (ips == null || ips.length() == 0) {

                                Log.d(TAG, "ips.length() is 0...");
                                // An empty answer moves to the next endpoint, not the next server.
                                updateWssUrl();
                            } else {
                                Log.d(TAG, "httpDns ip: " + ips.toString());
                                // The resolved host name becomes the Host header and certificate
                                // name when its IPs are probed.
                                ipHealthyCheck(0, ips, originalUrl);
                            }
                        } else {
                            // A non-200 status retries the same host on the next server; past the
                            // last one, the recursive call reports failure.
                            index[0]++;
                            httpDnsReqeust(index[0], originalUrl);
                            LogUtil.w(TAG, "parse ip failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        index[0]++;
                        httpDnsReqeust(index[0], originalUrl);
                        LogUtil.e(TAG, "parse ip failed");
                    }
                }
            });
        }
    }

    /**
     * 对IP地址数组进行健康检查，返回第一个可用的IP地址
     * @param ipIndex ipIndex
     * @param ipArray ipArray
     * @param domainName 域名
     */
    final void ipHealthyCheck(final int ipIndex, final JSONArray ipArray, final String domainName) {
        final int[] index = new int[]{ipIndex};
        // All IPs in this array failed; continue with the next endpoint of mWssList.
        if (index[0] >= ipArray.length()) {
            updateWssUrl();
        } else {
            final String ip = ipArray.optString(index[0]);
            // The URL holds the bare IP, while basicReqeust sends domainName as Host and verifies
            // the certificate against it.
            String healthCheckUrl = "https://" + ip + "/healthy_check";
            basicReqeust(domainName, healthCheckUrl, new ResponseCallback() {
                @Override
                public void responseSuccess(String result) {
                    LogUtil.w(TAG, "OkReqeust responseSuccess");
                    // Success needs the body to be exactly "OK"; any other body counts as a
                    // failure of this IP.
                    if ("OK".equals(result) && !TextUtils.isEmpty(ip)) {
                        // An existing cached pair is kept; a healthy IP is stored only while
                        // nothing is cached.
                        if (!isHaveUsableIp()) {
                            String usableIp = domainName + SPLIT + ip;
                            UrlConfig.getInstance(mContext).setUsableIp(usableIp);
                        }
                        LogUtil.w(TAG, "ipHealthyCheck  isReturnIp: " + isReturnIp.get());
                        // Only the first outcome of a round reaches the listener; later healthy
                        // IPs are not reported.
                        if (isReturnIp.compareAndSet(false, true)) {
                            if (mHttpDnsListener != null) {
                                mHttpDnsListener.httpDNSDataSuccess(ip);
                            }
                        }
                    } else {
                        responseFail();
                    }
                }

                @Override
                public void responseFail() {
                    LogUtil.w(TAG, "OkReqeust responseFail");
                    index[0]++;
                    ipHealthyCheck(index[0], ipArray, domainName);
                }
            });
        }
    }

    /**
     * 开始进行最优IP计时，CountDownTime时间后返回结果
     */
    private void startTimer() {
        // Each call bumps the generation, so a timer still sleeping from an earlier call finds a
        // different value when it wakes and does nothing.
        final int generation = mTimerGeneration.incrementAndGet();
        isReturnIp.set(false);
        mTimerExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeps on the cached pool, so a waiting timer never occupies one of the two
                    // request threads.
                    Thread.sleep(COUNT_DOWN_TIME);
                    if (generation == mTimerGeneration.get()) {
                        // Fires even while discovery is still running; if a result was already
                        // delivered, httpDNSDataFail does nothing.
                        httpDNSDataFail();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通知获取IP失败
     */
    final void httpDNSDataFail() {
        LogUtil.w(TAG, "httpDNSDataFail,  isReturnIp: " + isReturnIp.get());
        // Shares the gate with the success path, so success, failure and timeout together are
        // reported at most once per round.
        if (isReturnIp.compareAndSet(false, true)) {
            if (mHttpDnsListener != null) {
                mHttpDnsListener.httpDNSDataFail();
            }
        }
    }

    /**
     * 发送请求
     * @param host Host请求头
     * @param urlEntity  地址
     * @param responseCallback 回调函数
     */
    private void basicReqeust(String host, String urlEntity,
                             final ResponseCallback responseCallback) {
        if (TextUtils.isEmpty(urlEntity)) {
            httpDNSDataFail();
        }
        // "https" is tested first because every https URL also contains "http".
        if (urlEntity.contains("https")) {
            httpsReqeust(host, urlEntity, responseCallback);
        } else if (urlEntity.contains("http")) {
            httpReqeust(urlEntity, responseCallback);
        } else {
            // A URL with neither scheme ends the round with failure.
            httpDNSDataFail();
        }
    }

    /**
     * @param host host
     * @param url 请求地址
     * @param responseCallback 回调函数
     */
    private void httpsReqeust(String host, final String url, final ResponseCallback responseCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
                    if (!TextUtils.isEmpty(host)) {
                        // The connection targets an IP, so with a Host given, the certificate is
                        // checked against that name instead of the IP in the URL.
                        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                        connection.setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname, SSLSession session) {
                                return defaultVerifier.verify(host, session);
                            }
                        });
                    }
                    //设置连接超时为1秒
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);
                    if (!TextUtils.isEmpty(host)) {
                        // The Host header names the domain even though the URL holds an IP.
                        connection.setRequestProperty("Host", host);
                    }
                    LogUtil.w(TAG, "originalUrl: " + url);
                    // Getting the input stream performs the request; an error status or timeout
                    // throws and ends in responseFail.
                    DataInputStream dis = new DataInputStream(connection.getInputStream());
                    int len;
                    byte[] buff = new byte[4096];
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    while ((len = dis.read(buff)) != -1) {
                        response.write(buff, 0, len);
                    }
                    dis.close();
                    connection.disconnect();
                    // toString decodes the collected bytes with the platform default charset.
                    LogUtil.w(TAG, "Response: " + response.toString());

                    if (responseCallback != null) {
                        responseCallback.responseSuccess(response.toString());
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "normal request failed.", e);
                    if (responseCallback != null) {
                        responseCallback.responseFail();
                    }
                }
            }
        });
    }

    /**
     * @param url 请求地址
     * @param responseCallback 回调函数
     */
    private void httpReqeust(final String url, final ResponseCallback responseCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    //设置连接超时为1秒
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);
                    DataInputStream dis = new DataInputStream(connection.getInputStream());
                    int len;
                    byte[] buff = new byte[4096];
                    StringBuilder response = new StringBuilder();
                    while ((len = dis.read(buff)) != -1) {
                        // Each chunk is decoded on its own with the platform default charset.
                        response.append(new String(buff, 0, len));
                    }
                    LogUtil.w(TAG, "Response: " + response.toString());

                    if (responseCallback != null) {
                        responseCallback.responseSuccess(response.toString());
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "normal request failed.", e);
                    if (responseCallback != null) {
                        responseCallback.responseFail();
                    }
                }
            }
        });
    }

    /**
     * 开始计时并继续轮询IP地址
     */
    public void updateWssUrlWithTimer() {
        // Starts a new round without fetching a config, continuing from the current endpoint
        // cursor and falling back to domain polling when the list is empty or used up.
        LogUtil.w(TAG, "updateWssUrlWithTimer");
        startTimer();
        updateWssUrl();
    }
}
