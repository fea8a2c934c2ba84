/*
 * Collects in one interface every choice the network and web view layers leave to the app. That
 * covers the server host and cookie domain, the HTTP stack with its SSL factory and proxy, request
 * parameter and error hooks, and object resolution. It also covers the device id and channel, plus
 * web view events such as downloads, page loads, URL intents and intercepted requests.
 * HybridWebViewAdapter gives each a default.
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
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * What the app supplies to its network and web view code (see TaskRunner).
 */
public interface HybridWebViewCallbacks {
    String getServerHost();

    String getCookieDomain();

    HurlStack getHttpStack();

    SSLSocketFactory getSslSocketFactory();

    Proxy getProxy();

    void appendInputParams(InputBase inputBase, ArrayList<String> params, StringBuilder sb);

    void handleInput(InputBase inputBase, ResponseCallback<?> callback);

    /**
     * Given the URL, its status, and the start and end times of a request.
     */
    void onStatEvent(String url, int status, long start, long end);

    <T> T resolveObject(T object);

    <T> T resolveObjectWithFlag(T object, boolean flag);

    String encodeParam(String value);

    void handleRequestError(Request request, NetErrorCodes errorCode);

    boolean openCameraForResult(HybridWebView webView, String url);

    void onDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    String getDeviceId();

    String getChannel();

    Map<String, String> getHeaders();

    WebResourceResponse interceptRequest(HybridWebView webView, String url);

    void syncCookies(String url);

    void onPageLoaded(WebView webView, String url);

    /**
     * Returns whether the URL was handled; the adapter's default of false declines it.
     */
    boolean handleUrlIntent(String url, Context context, UrlHandler handler, HybridWebView webView);

    void appendSessionParams(Type type, List<String> fields);
}
