/*
 * Holds the single process-wide OkHttp client and Retrofit service for the long-connection SDK and
 * sends its two requests. The client is built when the class loads, with 10-second timeouts,
 * RequestInterceptor and, when available, the SslUtils socket factory. setBaseUrl rebuilds the
 * Retrofit service around the current client. getLcsConfig and requestSyncMsg each keep their last
 * Call, so a new request cancels one still pending. A certificate-path failure on the config
 * request rebuilds the client without the custom socket factory for later requests.
 */
package com.baidu.homework.imsdk.network;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.imsdk.LcsConfig;
import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.imsdk.ResultCallback;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.net.SslUtils;
import com.baidu.homework.imsdk.common.net.model.BaseNetModel;
import com.baidu.homework.imsdk.common.net.model.LcsConfigModel;
import com.baidu.homework.livecommon.LiveCommon;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Created eagerly, so the constructor's network setup runs when the class is first loaded.
     */
    private static final RetrofitClient instance = new RetrofitClient();

    private String baseUrl = "http://www.api.example";
    private LcsApiService apiService;

    private OkHttpClient okHttpClient;
    /**
     * The last call of each kind is kept so that the next request of that kind can cancel it.
     */
    private Call<BaseNetModel<LcsConfigModel>> lcsConfigCall;
    private Call<ResponseBody> syncCall;

    public String syncUrl = "";

    public static RetrofitClient getInstance() {
        return instance;
    }

    private RetrofitClient() {
        synchronized (RetrofitClient.class) {
            initClient(true);
        }
    }

    /**
     * Runs from the constructor and again after a certificate-path error, both times under the
     * class lock; needSetHttps false skips SslUtils. If building fails, okHttpClient keeps its
     * previous value, which is null on the first run.
     */
    private void initClient(boolean needSetHttps) {
        OkHttpClient.Builder builder = null;

        RequestInterceptor interceptor = new RequestInterceptor();
        SSLSocketFactory sslSocketFactory = null;
        try {
            // The proxy is only logged here and is not applied to the builder.
            ImLogger.debug("RetrofitUtils.RetrofitUtils proxy=" + getProxy());
            if (needSetHttps) {
                sslSocketFactory = SslUtils.getSslSocketFactory();
            }
            builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(interceptor);
        } catch (Exception e) {
            ImLogger.error("RetrofitUtils.init.Exception " + e.getMessage(), e);
            e.printStackTrace();
            if (LcsManager.getInstance().reporter != null) {
                LcsManager.getInstance().reporter.reportEvent("OKHTTP_INIT_ERROR", "Exception", e.getMessage());
            }
        }

        // A failure to set the socket factory is reported but does not stop setup: the client is
        // still built, with OkHttp's default TLS setup.
        if (needSetHttps && builder != null && sslSocketFactory != null) {
            try {
                builder.sslSocketFactory(sslSocketFactory);
            } catch (Throwable e) {
                ImLogger.error("RetrofitUtils.init.SocketFactory fail " + e.getMessage(), e);
                e.printStackTrace();
                if (LcsManager.getInstance().reporter != null) {
                    LcsManager.getInstance().reporter.reportEvent("OKHTTP_SET_HTTPS_ERROR", "Exception", e.getMessage());
                }
            }
        }
        if (builder != null) {
            okHttpClient = builder.build();
        }
        // The service is rebuilt around the new client only when LiveCommon.getAppName() is
        // non-empty; otherwise apiService keeps its earlier instance.
        setBaseUrl(LiveCommon.getAppName());
    }

    /**
     * Empty input is ignored and keeps the current service; any other value replaces baseUrl and
     * rebuilds apiService, and errors are only printed, so apiService may keep an older instance.
     */
    public void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        } else {
            this.baseUrl = baseUrl;
            try {
                initApiService();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void initApiService() {
        GsonConverterFactory com2gson = null;
        try {
            com2gson = GsonConverterFactory.create();
        } catch (Throwable t) {
            ImLogger.error("RetrofitUtils.initApiService gsonException:", t);
        }
        try {
            // Retrofit rejects a null converter factory and a base URL that is not an absolute
            // http or https URL; either case ends in the catch below and leaves apiService
            // unchanged.
            apiService = new Retrofit.Builder().
                    client(okHttpClient).
                    addConverterFactory(com2gson).
                    baseUrl(baseUrl)
                    .build()
                    .create(LcsApiService.class);
        } catch (Exception e) {
            ImLogger.error("RetrofitUtils.initApiService RetrofitException:", e);
            e.printStackTrace();
        }

    }


    /**
     * Sends nothing when callback is null; fd is sent as clientTime. A missing body, an appId
     * mismatch, a non-cancel error or a thrown exception each give the callback an empty new
     * LcsConfig().
     */
    public void getLcsConfig(final String appId, String extra, long fd, final ResultCallback<LcsConfig> callback) {
        if (callback != null) {
            final Gson gson = new Gson();
            try {
                // Keeps a single config request in flight; the cancelled call reports a "Canceled"
                // error, which onError below ignores.
                if (lcsConfigCall != null && !lcsConfigCall.isCanceled()) {
                    lcsConfigCall.cancel();
                }
                ImLogger.debug("RetrofitUtils.getLcsConfig~~~");
                lcsConfigCall = apiService.getLcsConfig(1, appId, extra, fd, 5);
                lcsConfigCall.enqueue(new BaseNetCallback<BaseNetModel<LcsConfigModel>>() {
                    @Override
                    public void onSuccess(Response<BaseNetModel<LcsConfigModel>> response) {
                        if (response.body() == null) {
                            if (callback != null) {
                                callback.onResult(new LcsConfig());
                            }
                        } else {
                            LcsConfig config = LcsConfig.fromModel(response.body().data);
                            ImLogger.debug("RetrofitUtils.onResponse config = [" + config + "]\n response.body().data=[" + response.body().data + "]");
                            // configListener is told only when the config matches appId, marks an
                            // IM user and names a host; the caller's callback gets a matching
                            // config even without the last two.
                            if (appId.equals(config.appId)) {
                                callback.onResult(config);
                                if (LcsManager.getInstance().configListener != null && config.imUser && !TextUtils.isEmpty(config.host)) {
                                    LcsManager.getInstance().configListener.onConfigReceived(appId, config);
                                }
                            } else {
                                if (LcsManager.getInstance().reporter != null) {
                                    LcsManager.getInstance().reporter.reportEvent("LCS_LONGCONNSIGN_ERROR", "currAppId", appId, "config.appId", config.appId);
                                }
                                ImLogger.debug("RetrofitUtils.onErrorResponse 返回的LcsConfig不是预期的 appid" + appId + "   config.appId=" + config.appId );
                                if (callback != null) {
                                    callback.onResult(new LcsConfig());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorNo, String errorMsg) {
                        ImLogger.debug("RetrofitUtils.onError code = [" + errorNo + "], message = [" + errorMsg + "]");
                        // Rebuilds the client without the custom SSL socket factory; this request
                        // is not retried, but later requests use the rebuilt service.
                        if (errorMsg != null && errorMsg.contains("CertPathValidatorException")) {
                            synchronized (RetrofitClient.class) {
                                initClient(false);
                            }
                        }
                        // Cancellation, including a call replaced by a newer getLcsConfig, is
                        // silent: no report and no callback.
                        if (errorMsg != null && (errorMsg.contains("java.io.IOException: Canceled") || errorMsg.equals("Canceled"))) {
                            ImLogger.debug("RetrofitUtils.onError: cancel the okHttp request, do nothing");
                        } else {
                            if (LcsManager.getInstance().reporter != null) {
                                LcsManager.getInstance().reporter.reportEvent("OKHTTP_ERROR", "code", "" + errorNo, "message", errorMsg);
                            }
                            if (callback != null) {
                                callback.onResult(new LcsConfig());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Reached, for example, when apiService was never built; the caller still receives
                // an empty config.
                ImLogger.debug("RetrofitUtils.catch e=[" + e.getMessage() + "]");
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult(new LcsConfig());
                }
            }


        }
    }

    /**
     * Cancels any still-pending sync call before starting a new one; the sign, appId and version
     * travel as query parameters that RequestInterceptor moves into the form body.
     */
    public void requestSyncMsg(String sign, String appId, long lastVersionId, RawResponseCallback callback) {
        if (syncCall != null) {
            syncCall.cancel();
        }
        ImLogger.debug("RetrofitUtils.requestSyncLscMsg appId = [" + appId
                + "], lastVersionId = [" + lastVersionId + "], requestSyncUrl = [" + syncUrl + "], sign = [" + sign + "]");
        syncCall = apiService.syncLcsMsg(syncUrl, sign, appId, lastVersionId);
        syncCall.enqueue(callback);
    }


    /**
     * Returns the carrier's APN proxy, read from the preferred-APN content provider, only when the
     * device is connected and not on Wi-Fi. It returns null on Wi-Fi, with no connection, with no
     * APN row or an empty proxy host, and on any exception; a port of -1 becomes 80.
     */
    public static Proxy getProxy() {
        Cursor mCursor = null;
        try {
            Proxy proxy;
            if (!(NetworkUtils.isWifi() || !NetworkUtils.isNetworkConnected())) {
                Uri uri = Uri.parse("content://telephony/carriers/preferapn");
                mCursor = LiveCommon.getApplication().getContentResolver().query(uri, null, null, null, null);
                if (mCursor != null && mCursor.moveToNext()) {
                    String proxyHost = mCursor.getString(mCursor.getColumnIndex("proxy"));
                    int port = mCursor.getInt(mCursor.getColumnIndex("port"));
                    if (proxyHost == null || proxyHost.trim().length() <= 0) {
                        if (mCursor != null && !mCursor.isClosed()) {
                            mCursor.close();
                        }
                        return null;
                    }
                    if (port == -1) {
                        port = 80;
                    }
                    proxy = createProxy(proxyHost, port);
                    if (mCursor != null && !mCursor.isClosed()) {
                        mCursor.close();
                    }
                    return proxy;
                }
            }
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
            return null;
        } catch (Exception e) {
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return null;
    }

    private static Proxy createProxy(String host, int port) throws UnknownHostException {
        InetAddress inetAddress;
        Matcher matcher = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})").matcher(host);
        if (matcher == null || !matcher.find()) {
            inetAddress = InetAddress.getByName(host);
        } else {
            byte[] addr = new byte[]{(byte) Integer.parseInt(matcher.group(1)), (byte) Integer.parseInt(matcher.group(2)), (byte) Integer.parseInt(matcher.group(3)),
                    (byte) Integer.parseInt(matcher.group(4))};
            inetAddress = InetAddress.getByAddress(host, addr);
        }
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(inetAddress, port));
    }
}
