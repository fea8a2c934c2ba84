/*
 * OkHttp interceptor that rewrites each outgoing request before it is sent. The URL goes through
 * LiveCommon.encrypt; for bodies other than MultipartBody, the query of the result is moved into a
 * form body and cut from the URL. A Cookie header is derived from the untouched URL by
 * LiveCommon.decrypt, and a cached User-Agent plus fixed headers are added.
 */
package com.baidu.homework.imsdk.network;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    private static String userAgent = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Built on the first request and kept in a static field, so every instance reuses it.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildUserAgent();
        }

        Request originalRequest = chain.request();
        String originalUrl = originalRequest.url().newBuilder()
                .scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host()).build().toString();

        String requestUrl = LiveCommon.encrypt(originalUrl);
        FormBody.Builder formBuilder = null;

        if (!(originalRequest.body() instanceof MultipartBody)) {
            formBuilder = new FormBody.Builder();
            String paramsStr = requestUrl.substring(requestUrl.indexOf("?") + 1);
            String[] params = paramsStr.split("&");
            if(params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    if (!TextUtils.isEmpty(params[i]) && params[i].contains("=")) {
                        // addEncoded keeps the text exactly as it appears in the URL, so values
                        // that are already percent-encoded are not encoded a second time.
                        formBuilder.addEncoded(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1));
                    }
                }
            }
            requestUrl = requestUrl.substring(0, requestUrl.indexOf("?"));
        }
        String cookiesStr = LiveCommon.decrypt(originalRequest.url().toString());

        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), ((formBuilder == null) ? originalRequest.body() : formBuilder.build()))
                .url(requestUrl)
                .addHeader("User-Agent", userAgent)
                .addHeader("X-Wap-Proxy-Cookie", "none")
                .addHeader("Cookie", cookiesStr)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .build();
        try {
            return chain.proceed(request);
        }catch (Throwable t){
            if (t instanceof IOException){
                throw t;
            }else {
                throw new IOException(t);
            }
        }
    }

    private static String buildUserAgent() {
        String sbrowerUserAgent;
        // The WebView user agent is used only on API 17 or later and only once LcsManager has a
        // reporter; otherwise, or if WebSettings throws, the http.agent system property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && LcsManager.getInstance().reporter != null) {
            try {
                sbrowerUserAgent = WebSettings.getDefaultUserAgent(LiveCommon.getApplication());
            } catch (Exception e) {
                sbrowerUserAgent = System.getProperty("http.agent");
            }
        } else {
            sbrowerUserAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = sbrowerUserAgent.length(); i < length; i++) {
            char c = sbrowerUserAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
