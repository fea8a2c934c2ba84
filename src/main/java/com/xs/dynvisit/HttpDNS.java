/*
 * Finds a reachable service host and its IP for a listener. Fetching starts at
 * getCurrentEvaluatingUrls, which requests a config document from the built-in host list one host
 * at a time until one answers. The document's host list replaces the working list. Each host is
 * then resolved through an HTTP DNS lookup and probed at /healthy_check until one answers "OK",
 * whose IP goes to httpDNSDataSuccess. Network calls run on a single background thread and their
 * results are posted back to a main-thread Handler, so mWssList, mCurrentIndex and mResolvingUrl
 * are shared across both threads.
 */
package com.xs.dynvisit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.core.ResponseCallback;
import com.core.HttpDnsListener;
import com.core.entity.BasicUrlsEntity;
import com.core.entity.GingerEndpointsEntity;
import com.core.prefs.UrlConfig;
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
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDNS {

    /**
     * Serves as the starting probe list and, in getNewEvaluatingUrls, as the hosts tried for the
     * config request, whatever IS_DEBUG is set to.
     */
    public static final String[] NATIVE_URLS_RELEASE = {"service.example",
            "node-01.service.example",
            "node-02.service.example",
            "node-03.service.example",
            "203.0.113.10",
            "203.0.113.11",
    };
    /**
     * Adds one staging host to the release entries; used only when IS_DEBUG is true, and then only
     * as the starting probe list.
     */
    private static final String[] NATIVE_URLS_DEBUG = {"service.example",
            "node-01.service.example",
            "node-02.service.example",
            "node-03.service.example",
            "203.0.113.10",
            "203.0.113.11",
            "staging.service.example",
    };

    /**
     * Message codes for mHandler: the first carries a resolved IP, the second carries a config
     * response body, which may be empty.
     */
    private static final int HANDLE_GET_IP= 10000;
    private static final int HANDLE_GET_NEW_URLS = 10001;

    private static final boolean IS_DEBUG = false;
    private static final String TAG = "HttpDns";

    String mAccountId;
    Context mContext;
    ArrayList<String> mWssList;
    /**
     * A single thread, so lookups, probes and config requests run one at a time in the order they
     * are submitted.
     */
    private ExecutorService mExecutorService;
    HttpDnsListener mHttpDnsListener;
    private Handler mHandler;
    /**
     * Counts failed health probes across retries; it is reset to zero only when every retry has
     * failed.
     */
    int mOkReqeustIndex;
    private String mAppKey; /// querying initialize eva urls.
    /**
     * Index of the next host to probe; it wraps to zero after the last entry.
     */
    private int mCurrentIndex;
    /**
     * The health-check URL whose host is being resolved; getIp probes this URL once its IP
     * arrives.
     */
    private String mResolvingUrl;
    private final String SERVER_IP = "203.107.1.1";

    /**
     * The default list is filled before the handler exists, so updateWssUrl can be called right
     * after construction without a config fetch.
     */
    public HttpDNS(Context context, String appKey, String accountId) {
        mWssList = new ArrayList();
        mExecutorService = Executors.newSingleThreadExecutor();
        mContext = context;
        mAccountId = accountId;
        mAppKey = appKey;
        mCurrentIndex = 0;

        initDefaultUrls();
        initHttpDns(context, accountId);
        initHandler();
    }

    public void setHttpDnsListener(HttpDnsListener listener) {
        mHttpDnsListener = listener;
    }

    /**
     * Resolves the current host asynchronously and moves to the next host at once, so later calls
     * walk the list in order.
     */
    public void updateWssUrl() {
        if (null != mWssList && mWssList.size() > 0 ) {
            mResolvingUrl = getCurrentUrl();
            httpDnsReqeust(mResolvingUrl);
            // Example with 6 hosts: index 5 becomes 6, which is not less than 6, so it resets to
            // 0.
            mCurrentIndex = (++mCurrentIndex >= mWssList.size()) ? 0 : mCurrentIndex;
        }
    }

    public void getCurrentEvaluatingUrls() {
        // isHaveNewEvaluatingUrls returns false, so every call takes the network branch.
        if (isHaveNewEvaluatingUrls()) {
            /**
             * 本地有缓存urls，直接获取IP
             */
            sendHandleMessage(HANDLE_GET_NEW_URLS, UrlConfig.getInstance(mContext).getBasicUrls());
        } else {
            /**
             * 本地无缓存，查询得到新的urls
             * 成功，查询ip
             * 失败，获取ip失败
             */
            getNewEvaluatingUrls();
        }
    }

    //1.设置默认值
    private void initDefaultUrls() {
        Collections.addAll(mWssList, IS_DEBUG ? NATIVE_URLS_DEBUG : NATIVE_URLS_RELEASE);
    }

    private void initHttpDns(Context context, String accountId) {
    }

    //2.初始化handler
    private void initHandler() {
        // Bound to the main looper, so getIp and getNewUrls run on the main thread even though the
        // messages are sent from the executor.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLE_GET_IP://3.1获取ip
                        getIp((String) msg.obj);
                        break;
                    case HANDLE_GET_NEW_URLS://3.2获取新的可用地址
                        getNewUrls((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The ip parameter is used only for the success callback; the probe itself goes to
     * mResolvingUrl by host name.
     */
    final void getIp(String ip) {
        /**
         * 4.5.1探寻当前wss地址是否可用，成功后回调httpDNSDataSuccess
         * 4.5.2.如果所有wss地址都不可用，httpDNSDataFail,
         * 	否则，切换下一个地址再次调用updateWssUrl
         */
        basicReqeust(mResolvingUrl, new ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                LogUtil.w(TAG, "OkReqeust responseSuccess");
                // Success needs a body of exactly "OK" and a non-empty IP; any other body counts
                // as a failed probe.
                if ("OK".equals(result) && !TextUtils.isEmpty(ip)) {
                    if (null != mHttpDnsListener) {
                        mHttpDnsListener.httpDNSDataSuccess(ip);
                    }
                } else {
                    responseFail();
                }
            }

            @Override
            public void responseFail() {
                LogUtil.w(TAG, "OkReqeust responseFail");
                // Trace with 3 hosts: failures at counts 0, 1 and 2 each retry the next host. At
                // count 3 the fourth failure reports httpDNSDataFail, so there are four probes in
                // all, the last one on the first host again.
                if (mOkReqeustIndex >= mWssList.size()) {
                    mOkReqeustIndex = 0;
                    httpDNSDataFail();
                } else {
                    mOkReqeustIndex++;
                    updateWssUrl();
                }
            }
        });
    }

    /**
     * Null parse results, a missing endpoints object, and an empty or missing WSS list all end in
     * httpDNSDataFail.
     */
    final void getNewUrls(String result) {
        if (!TextUtils.isEmpty(result)) {
            LogUtil.w(TAG, "HANDLE_GET_NEW_URLS: " + result);
            BasicUrlsEntity basicEntity = JsonUtils.parseBasicJson(result);
            if (null == basicEntity) {
                httpDNSDataFail();
            } else {
                GingerEndpointsEntity endPoint = basicEntity.getGingerEndpoints();
                if (null == endPoint) {
                    httpDNSDataFail();
                } else {
                    ArrayList<String> wss = endPoint.getWssUrls();
                    if (null == wss || wss.size() <= 0) {
                        httpDNSDataFail();
                    } else {
                        mCurrentIndex = 0;
                        // Swaps in the fetched list and probes from its first entry;
                        // mOkReqeustIndex keeps its old count.
                        mWssList = wss;
                        updateWssUrl();
                    }
                }
            }
        } else {
            httpDNSDataFail();
        }
    }

    /**
     * An empty return makes basicReqeust report httpDNSDataFail without calling the probe's
     * callback.
     */
    private String getCurrentUrl() {
        if (null == mWssList || mWssList.size() <= 0) {
            return "";
        }

        if (mCurrentIndex >= mWssList.size()) {
            return "";
        }

        return "https://" + mWssList.get(mCurrentIndex) + "/healthy_check";
    }

    /**
     * The url argument may also be a response body or an IP; it travels as Message.obj and is cast
     * back to String in handleMessage.
     */
    final void sendHandleMessage(int code, String url) {
        if (null != mHandler) {
            Message message = mHandler.obtainMessage();
            message.what = code;
            message.obj = url;
            mHandler.sendMessage(message);
        }
    }

    private boolean isHaveNewEvaluatingUrls() { //判断本地是否存在urls列表，默认false
        return false;
    }

    /**
     * 网络请求获取url列表
     */
    private void getNewEvaluatingUrls() {
        // On success the raw body is saved in UrlConfig before it is parsed. On failure an empty
        // string is posted, which getNewUrls turns into httpDNSDataFail.
        recursionGetEvaluatingUrls(0, NATIVE_URLS_RELEASE, new ResponseCallback() {
            @Override
            public void responseSuccess(String result) {
                UrlConfig.getInstance(mContext).setBasicUrls(result);
                sendHandleMessage(HANDLE_GET_NEW_URLS, result);
            }

            @Override
            public void responseFail() {
                sendHandleMessage(HANDLE_GET_NEW_URLS, "");
            }
        });
    }

    //异步获取WSS地址，递归
    final void recursionGetEvaluatingUrls(final int i, final String[] urls,
            final ResponseCallback callback) {
        // Tries urls[i]; each failure recurses with i + 1. Example with 6 entries: a failure at
        // index 5 calls recursion with 6, which reports responseFail. Each recursion submits a new
        // task and returns, so no call blocks the executor thread.
        Log.w(TAG, "recursion i:" + i + " urls: " + Arrays.toString(urls));

        // A one-element array lets the anonymous callback change the index, because captured
        // locals must be effectively final.
        final int[] index = {i};
        String[] basicUrlsResponse = {""};

        if (index[0] >= urls.length) {
            if (null != callback) {
                callback.responseFail();
            }
        } else {
            String url = urls[index[0]];
            String ulr = "https://" + url + "/entry_param_config?application_id=" + mAppKey
                    + "&client_type=app";
            // An exception while submitting the request is treated like a failed request and moves
            // on to the next host.
            try {
                basicReqeust(ulr,new ResponseCallback() {
                    @Override
                    public void responseSuccess(String result) {
                        basicUrlsResponse[0] = result;
                        if (null != callback) {
                            callback.responseSuccess(result);
                        }
                    }

                    @Override
                    public void responseFail() {
                        index[0]++;
                        recursionGetEvaluatingUrls(index[0], urls, callback);
                    }
                });
            } catch (Exception e) {
                index[0]++;
                recursionGetEvaluatingUrls(index[0], urls, callback);
            }
        }
    }

    //    5.4.1获取ip地址失败
    final void httpDNSDataFail() {
        // Runs on whichever thread calls it; from httpDnsReqeust and the request helpers that is
        // the executor thread, not the main thread.
        if (null != mHttpDnsListener) {
            mHttpDnsListener.httpDNSDataFail();
        }
    }

    //6.0通过HttpDNS查询主机IP
    private void httpDnsReqeust(final String originalUrl) {
        // Takes only the host of originalUrl and asks the HTTP DNS server, over plain HTTP with
        // the account id in the path, for its addresses.
        LogUtil.d(TAG, "httpDnsReqeust originalUrl: " + originalUrl);

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(originalUrl);
                    String urlString = "http://" + SERVER_IP + "/" + mAccountId + "/d?host="
                            + url.getHost();
                    HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
                    connection.setConnectTimeout(10000);
                    // Uses 10-second timeouts, longer than the 1-second timeouts of the probe and
                    // config requests.
                    connection.setReadTimeout(10000);

                    if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                        InputStream streamIn = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(streamIn, "UTF-8"));
                        StringBuilder stringBuilder = new StringBuilder();

                        String tempLine;
                        while (null != (tempLine = reader.readLine())) {
                            stringBuilder.append(tempLine);
                        }
                        reader.close();
                        connection.disconnect();

                        JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                        // getJSONArray throws when "ips" is absent; the catch below then reports
                        // failure.
                        JSONArray ips = jsonObject.getJSONArray("ips");

                        if (null == ips || ips.length() == 0) {
                            httpDNSDataFail();
                        } else {
                            // Only the first address is used; the others are ignored.
                            String ip = ips.getString(0);

                            Log.d(TAG, "httpDns ip: " + ip);

                            sendHandleMessage(HANDLE_GET_IP, ip);
                        }
                    } else {
                        httpDNSDataFail();
                    }
                } catch (Exception e) {
                    httpDNSDataFail();
                }
            }
        });
    }

    /**
     * Reports through httpDNSDataFail rather than the callback when the URL is empty or has no
     * scheme, so callers waiting on the callback are not notified in those cases.
     */
    private void basicReqeust(String url, ResponseCallback callback) {
        if (TextUtils.isEmpty(url)) {
            httpDNSDataFail();
            return;
        }

        // "https" must be checked first because any https URL also contains "http".
        if (url.contains("https")) {
            httpsReqeust(url, callback);
        } else if (url.contains("http")) {
            httpReqeust(url, callback);
        } else {
            httpDNSDataFail();
        }
    }

    //7.0直接使用HttpUrlConnection进行网络连接
    private void httpReqeust(final String originalUrl, final ResponseCallback responseCallback) {
        // Has no status-code check. HttpURLConnection's getInputStream throws for error statuses,
        // which lands in the catch and calls responseFail.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(originalUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);
                    // Each 4096-byte chunk is decoded to a String on its own with the platform
                    // charset.
                    DataInputStream in = new DataInputStream(connection.getInputStream());
                    byte[] buffer = new byte[4096];
                    int byteNum;
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        if (-1 == (byteNum = in.read(buffer))) {
                            break;
                        }
                        stringBuilder.append(new String(buffer, 0, byteNum));
                    }
                    LogUtil.w(TAG, "Response: " + stringBuilder.toString());

                    if (null != responseCallback) {
                        responseCallback.responseSuccess(stringBuilder.toString());
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "normal request failed.", e);
                    if (null != responseCallback) {
                        responseCallback.responseFail();
                    }
                }
            }
        });
    }

    //8.0 直接使用HttpsUrlConnection进行网络连接
    private void httpsReqeust(final String originalUrl, final ResponseCallback responseCallback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    URL url = new URL(originalUrl);
                    connection =(HttpsURLConnection)url.openConnection();
                    connection.setConnectTimeout(1000);
                    connection.setReadTimeout(1000);

                    LogUtil.w(TAG, "originalUrl: " + originalUrl);

                    DataInputStream in = new DataInputStream(connection.getInputStream());
                    byte[] buffer = new byte[4096];
                    int byteNum;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Collects all bytes before decoding once with the platform charset, so a
                    // multi-byte character split across chunks is decoded whole.
                    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
                    while(true) {
                        if (-1 == (byteNum = in.read(buffer))) {
                            break;
                        }
                        bytesOut.write(buffer, 0, byteNum);
                    }
                    in.close();
                    stringBuilder.append(bytesOut.toString());
                    LogUtil.w(TAG, "Response: " + stringBuilder.toString());

                    if (null != responseCallback) {
                        responseCallback.responseSuccess(stringBuilder.toString());
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "normal request failed.", e);
                    if (null != responseCallback) {
                        responseCallback.responseFail();
                    }
                } finally {
                    // Runs on success and on failure, so the connection is released either way.
                    if (null != connection) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
