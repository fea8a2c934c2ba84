/*
 * Exposes two methods to page JavaScript through the WebView bridge. One writes log text to a
 * TagLogger. The other parses a JSON string and passes the object to the owning
 * PPTWebViewController's callInterface.
 */
package com.telvonia.flip.lib.plugin.videoui.ppt;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.common.logger.TagLogger;

import org.json.JSONObject;

final class JsBridge {
    final PPTWebViewController webViewController;
    TagLogger logger;
    JsBridge(PPTWebViewController webViewController){
        this.webViewController = webViewController;
        logger = new TagLogger("fe", false);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void nativeLog(String msg) {
        logger.debug("", msg);
    }


    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void webCallNative(String params) {
        LiveLogger.logInfo("webcallNative:" + params);
        // Nothing happens when callInterface is null. Malformed JSON, or any exception thrown by
        // the handler, is logged and never reaches the page.
        if(webViewController.callInterface != null){

            try {
                JSONObject jsonObject = new JSONObject(params);
                webViewController.callInterface.webCallNative(jsonObject);
            } catch (Exception e) {
                LiveLogger.logInfo("webcallNative error:" + e.toString());
            }
        }
    }
}
