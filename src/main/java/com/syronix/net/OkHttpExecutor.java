/*
 * Runs HTTP requests through clients derived from HttpClientHolder and records each outcome with
 * HttpDnsReporter, tagged with the caller's page URL. executeSync blocks and returns an
 * ExecuteResult. executeAsync enqueues the request and delivers the outcome to an
 * ExecutorCallback. sendRequest fires a GET on the shared client and only logs and reports. The
 * first two count only a 2xx status as success, while sendRequest counts any response.
 */
package com.syronix.net;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.net.httpdns.HttpDnsReporter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpExecutor {

    /**
     * 同步请求
     *
     * @param builder 如果需要定制一些配置，自定义一个 函数接口之类的
     * @param connectOutTime 设置连接超时时间，单位秒
     * @param readOutTime 设置读取超时时间，单位秒
     * @return 请求结果，builder 为空时返回 null
     */
    public static ExecuteResult executeSync(Request.Builder builder,
            int connectOutTime, int readOutTime, final String pageUrl) {
        if (builder == null) {
            return null;
        }
        // success starts false and is set true only after a 2xx status, so a caller can branch on
        // it without inspecting the response.
        final ExecuteResult executeResult = new ExecuteResult();
        OkHttpClient client = HttpClientHolder.getInstance().createClient(connectOutTime,
                readOutTime);
        final Request request = builder.build();
        final Call call = client.newCall(request);
        executeResult.call = call;
        executeResult.success = false;
        LiveLogger.debug("dnslog OkHttpExecutor 创建同步okhttp请求，address = " + request.url());
        try {
            Response response = call.execute();
            executeResult.response = response;
            // Turning a non-2xx status into an IOException sends it through the same failure
            // report as network errors. The response stays in the result and is not closed here;
            // for example, a 404 yields success false with response.code() 404.
            if(!response.isSuccessful()) {
                throw new IOException("error response code:" + response.code());
            }
            executeResult.success = true;
            // dns成功、失败 埋点 pageUrl 当前请求的业务页面url
            HttpDnsReporter.reportSuccess(request.url().toString(), pageUrl);
        } catch (IOException e) {
            HttpDnsReporter.reportFailure(e, request.url().toString(), pageUrl);
            e.printStackTrace();
        }
        return executeResult;
    }

    /**
     * 异步请求
     *
     * @param builder 如果需要定制一些配置，自定义一个 函数接口之类的
     * @param connectOutTime 设置连接超时时间，单位秒
     * @param readOutTime 设置读取超时时间，单位秒
     * @param callback 异步请求的结果
     */
    public static void executeAsync(Request.Builder builder,
            int connectOutTime, int readOutTime, final ExecutorCallback callback,
            final String pageUrl) {
        if (builder == null) {
            return;
        }
        final Request request = builder.build();
        OkHttpClient client = HttpClientHolder.getInstance().createClient(connectOutTime,
                readOutTime);
        final Call call = client.newCall(request);
        LiveLogger.debug("dnslog 创建异步okhttp请求，address = " + request.url());
        // OkHttp invokes these callbacks on its dispatcher threads, not on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.handleFailure(call, e);
                HttpDnsReporter.reportFailure(e, request.url().toString(), pageUrl);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // On success the response is handed over still open, so closing it falls to
                    // the callback.
                    callback.handleResponse(call, response);
                    HttpDnsReporter.reportSuccess(request.url().toString(), pageUrl);
                } else {
                    // A non-2xx response is closed here and reaches the caller only as an
                    // IOException carrying the status code, so handleFailure never receives the
                    // body.
                    IOException e = new IOException("error response code:" + response.code());
                    response.close();
                    callback.handleFailure(call, e);
                    HttpDnsReporter.reportFailure(e, request.url().toString(), pageUrl);
                }
            }
        });
    }

    public static void sendRequest(final String url, final String pageUrl) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Uses the base client, so the 10-second timeouts from HttpClientHolder apply.
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LiveLogger.info("dnslog OkHttpExecutor sendRequest.onFailure.Exception call = [" + "失败" + "]" + " url=" + url);
                e.printStackTrace();
                HttpDnsReporter.reportFailure(e, url, pageUrl);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LiveLogger.info("dnslog OkHttpExecutor sendRequest.onResponse call = [" + "成功" + "], response = [" + response +"]");
                // Any HTTP response, including error statuses, is closed and reported as success;
                // only transport failures reach onFailure.
                response.close();
                HttpDnsReporter.reportSuccess(url, pageUrl);
            }
        });
    }
}
