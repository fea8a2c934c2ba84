/*
 * Answers a page's request for native data with a JSON object extended with device and version
 * fields. The base object is the config's requestDataFromNative if set, else the parsed h5Data of
 * its lcsModel, else a new empty object.
 */
package com.syronix.plugin.action;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.syronix.log.Logger;
import com.syronix.plugin.PluginConfig;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDataFromNativeAction implements WebActionHandler {


    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        try {
            PluginConfig config = null;
            // The config comes from the tag of the web view's parent; with no parent there is no
            // config and the empty object is used.
            if (webView.getParent() != null)
                config = (PluginConfig)  ((View) webView.getParent()).getTag();
            JSONObject nativeDataJson = null;
            if ( config!= null)
                nativeDataJson = config.requestDataFromNative;
            Logger.log("nativeDataJson :" + nativeDataJson);

            JSONObject dataJson = new JSONObject();
            if(nativeDataJson == null) {
                PluginConfig c = null;
                if (webView.getParent() != null)
                    c = (PluginConfig)  ((View) webView.getParent()).getTag();
                // Malformed h5Data throws a JSONException, which is printed, and the callback is
                // never called.
                if(c != null && c.lcsModel != null && !TextUtils.isEmpty(c.lcsModel.h5Data)) {
                    nativeDataJson = new JSONObject(c.lcsModel.h5Data);
                    if(nativeDataJson == null) nativeDataJson = new JSONObject();
                } else {
                    nativeDataJson = dataJson;
                }
            }

            // The fields are put into the chosen object itself, so when it is the config's
            // requestDataFromNative they remain in that stored object; put overwrites earlier
            // values under the same key.
            nativeDataJson.put("deviceOs", 1);
            nativeDataJson.put("deviceOsv", Build.VERSION.RELEASE);
            nativeDataJson.put("deviceW", ScreenUtils.getScreenWidth());
            nativeDataJson.put("deviceH", ScreenUtils.getScreenHeight());
            nativeDataJson.put("H5WebPageV", 1.1);
            Logger.log("h5plugin: " + "WebActionHelper.dealRequestDataFromNative" + " data=[" + nativeDataJson + "]");
            callback.call(nativeDataJson.toString());
        }
       catch (JSONException e) {
           e.printStackTrace();
       }
    }
}
