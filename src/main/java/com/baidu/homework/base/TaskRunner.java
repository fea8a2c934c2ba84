/*
 * A static access point through which networking and web view code reaches one pluggable set of
 * callbacks. Each method forwards to the stored delegate, so setDelegate must run first; until
 * then every call throws NullPointerException. Several forwarders carry names that differ from the
 * delegate methods they call.
 */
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
    /**
     * Shared by every static method and replaced as a whole by each setDelegate call.
     */
    private static HybridWebViewCallbacks delegate;

    public static void setDelegate(HybridWebViewCallbacks callbacks) {
        delegate = callbacks;
    }

    public static String getServerHost() {
        return delegate.getServerHost();
    }

    public static HurlStack getHttpStack() {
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

    /**
     * Forwards to appendInputParams, which adds entries to both params and sb in place.
     */
    public static void appendRequestParams(InputBase inputBase, ArrayList<String> params, StringBuilder sb) {
        delegate.appendInputParams(inputBase, params, sb);
    }

    public static void prepareRequest(InputBase inputBase, ResponseCallback<?> callback) {
        delegate.handleInput(inputBase, callback);
    }

    /**
     * Forwards to onStatEvent with the timing values unchanged.
     */
    public static void reportTiming(String url, int status, long start, long end) {
        delegate.onStatEvent(url, status, start, end);
    }

    /**
     * The single-argument overload calls resolveObject, and the two-argument one calls
     * resolveObjectWithFlag.
     */
    public static <T> T resolveObject(T object) {
        return delegate.resolveObject(object);
    }

    public static <T> T resolveObject(T object, boolean flag) {
        return delegate.resolveObjectWithFlag(object, flag);
    }

    public static String encodeParam(String value) {
        return delegate.encodeParam(value);
    }

    public static void handleRequestError(Request request, NetErrorCodes errorCode) {
        delegate.handleRequestError(request, errorCode);
    }

    public static boolean openCameraForResult(HybridWebView webView, String url) {
        return delegate.openCameraForResult(webView, url);
    }

    public static void onDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        delegate.onDownloadStart(webView, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public static String getDeviceId() {
        return delegate.getDeviceId();
    }

    public static String getChannel() {
        return delegate.getChannel();
    }

    public static void addCustomHeaders(HttpURLConnection httpURLConnection) {
        // A null connection is skipped, and a null or empty map adds nothing. addRequestProperty
        // adds each delegate header next to any value already set under that name rather than
        // replacing it.
        if (httpURLConnection != null) {
            Map<String, String> headers = delegate.getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (String name : headers.keySet()) {
                    httpURLConnection.addRequestProperty(name, headers.get(name));
                }
            }
        }
    }

    public static WebResourceResponse interceptRequest(HybridWebView webView, String url) {
        return delegate.interceptRequest(webView, url);
    }

    public static void syncCookies(String url) {
        delegate.syncCookies(url);
    }

    /**
     * Forwards to the delegate's onPageLoaded, which the web view layer calls after a page
     * finishes loading.
     */
    public static void onPageLoaded(WebView webView, String url) {
        delegate.onPageLoaded(webView, url);
    }

    public static boolean handleUrlOverride(String url, Context context, UrlHandler handler, HybridWebView webView) {
        return delegate.handleUrlIntent(url, context, handler, webView);
    }

    /**
     * Fields are added to the caller's list in place, and nothing is returned.
     */
    public static void appendSessionParams(Type type, List<String> fields) {
        delegate.appendSessionParams(type, fields);
    }
}
