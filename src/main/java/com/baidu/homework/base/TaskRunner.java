package com.baidu.homework.base;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.core.ResponseCallback;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.ui.widget.UrlHandler;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public class TaskRunner {
    private static HybridWebViewCallbacks delegate;

    public static void setDelegate(HybridWebViewCallbacks delegate2) {
        delegate = delegate2;
    }

    public static String getServerHost() {
        return delegate.getUserAgent();
    }

    public static HurlStack getRequestQueue() {
        return delegate.getHttpStack();
    }

    public static SSLSocketFactory getSslSocketFactory() {
        return delegate.getSslSocketFactory();
    }

    public static Proxy getProxy() {
        return delegate.getProxy();
    }

    public static String getUserAgent() {
        return delegate.getCookieDomain();
    }

    public static void appendRequestParams(InputBase inputBase, ArrayList<String> arrayList, StringBuilder sb) {
        delegate.appendInputParams(inputBase, arrayList, sb);
    }

    public static void prepareRequest(InputBase inputBase, ResponseCallback<?> responseCallback) {
        delegate.handleInput(inputBase, responseCallback);
    }

    public static void reportTiming(String str, int i, long j, long j2) {
        delegate.onStatEvent(str, i, j, j2);
    }

    public static <T> T resolveObject(T t) {
        return delegate.resolveObject(t);
    }

    public static <T> T resolveObject(T t, boolean z) {
        return delegate.resolveObjectWithFlag(t, z);
    }

    public static String encodeParam(String str) {
        return delegate.resolveString(str);
    }

    public static void handleRequestResult(Request request, NetErrorCodes netErrorCodes) {
        delegate.handleRequest(request, netErrorCodes);
    }

    public static boolean openCameraForResult(HybridWebView hybridWebView, String str) {
        return delegate.shouldOverrideUrlLoading(hybridWebView, str);
    }

    public static void onDownloadStart(HybridWebView hybridWebView, String str, String str2, String str3, String str4, long j) {
        delegate.onReportEvent(hybridWebView, str, str2, str3, str4, j);
    }

    public static String getDeviceId() {
        return delegate.getAppKey();
    }

    public static String getChannel() {
        return delegate.getProtocolVersion();
    }

    public static void addCustomHeaders(HttpURLConnection httpURLConnection) {
        if (httpURLConnection != null) {
            Map<String, String> headers = delegate.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (String next : headers.keySet()) {
                    httpURLConnection.addRequestProperty(next, headers.get(next));
                }
            }
        }
    }

    public static WebResourceResponse interceptRequest(HybridWebView hybridWebView, String str) {
        return delegate.interceptRequest(hybridWebView, str);
    }

    public static void syncCookies(String str) {
        delegate.onUrlChanged(str);
    }

    public static void onPageLoaded(WebView webView, String str) {
        delegate.onPageLoaded(webView, str);
    }

    public static boolean handleUrlOverride(String str, Context context, UrlHandler urlHandler, HybridWebView hybridWebView) {
        return delegate.handleUrlIntent(str, context, urlHandler, hybridWebView);
    }

    public static void appendSessionParams(Type type, List<String> list) {
        delegate.collectFields(type, list);
    }
}
