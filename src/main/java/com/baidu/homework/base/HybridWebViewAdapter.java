/*
 * Gives every HybridWebViewCallbacks method a default, so a subclass overrides only the hooks it
 * needs. The class is abstract although no method is left unimplemented, so it is used only
 * through a subclass. Hooks that report or add something do nothing; hooks that could take over a
 * request, URL, camera or download return false or null to decline. resolveObject hands its
 * argument straight back.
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
import com.baidu.homework.common.utils.StringUtils;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * HybridWebViewCallbacks with the plain answers: the system's own network stack, the device id
 * and channel from BaseApplication, and no extra headers, requests or URL handling.
 */
public abstract class HybridWebViewAdapter implements HybridWebViewCallbacks {

    @Override
    public String getServerHost() {
        return "";
    }

    @Override
    public String getCookieDomain() {
        return "";
    }

    @Override
    public HurlStack getHttpStack() {
        // A new stack on each call, not one shared instance.
        return new HurlStack();
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public void appendInputParams(InputBase inputBase, ArrayList<String> params, StringBuilder sb) {
    }

    @Override
    public void handleInput(InputBase inputBase, ResponseCallback<?> callback) {
    }

    @Override
    public void onStatEvent(String url, int status, long start, long end) {
    }

    @Override
    public <T> T resolveObject(T object) {
        return object;
    }

    @Override
    public <T> T resolveObjectWithFlag(T object, boolean flag) {
        return object;
    }

    @Override
    public String encodeParam(String value) {
        // The one hook with real work: parameter encoding is done by StringUtils.encodeParam.
        return StringUtils.encodeParam(value);
    }

    @Override
    public void handleRequestError(Request request, NetErrorCodes errorCode) {
    }

    @Override
    public boolean openCameraForResult(HybridWebView webView, String url) {
        return false;
    }

    @Override
    public void onDownloadStart(HybridWebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }

    @Override
    public String getDeviceId() {
        // The id is made once and then reused, since getCuid keeps it in preferences.
        return BaseApplication.getCuid();
    }

    @Override
    public String getChannel() {
        return BaseApplication.getChannel();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Null, not an empty map, when no extra headers are added.
        return null;
    }

    @Override
    public WebResourceResponse interceptRequest(HybridWebView webView, String url) {
        // Null means no substitute response for the URL.
        return null;
    }

    @Override
    public void syncCookies(String url) {
    }

    @Override
    public void onPageLoaded(WebView webView, String url) {
    }

    @Override
    public boolean handleUrlIntent(String url, Context context, UrlHandler handler, HybridWebView webView) {
        // False tells the caller that the URL was not handled here.
        return false;
    }

    @Override
    public void appendSessionParams(Type type, List<String> fields) {
    }
}
