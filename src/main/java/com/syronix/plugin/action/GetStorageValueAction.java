/*
 * Answers a web page's request for a stored string, reading either the in-memory map shared with
 * StorageAction or the persistent LiveMapConfig store, and replies through the callback.
 */
package com.syronix.plugin.action;

import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.util.LiveMapConfig;
import com.syronix.widget.CacheHybridWebView;

import java.util.Map;

import org.json.JSONObject;

public class GetStorageValueAction implements WebActionHandler {

    private Map<String, String> storage;

    public GetStorageValueAction(Map<String, String> storage){
        this.storage = storage;
    }


    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        // Without a callback or data nothing is done; an empty saveKey also gets no reply.
        if(callback == null || data == null) return;
        try {
            int saveType = data.optInt("saveType");
            String key = data.optString("saveKey");

            if(!TextUtils.isEmpty(key))
            {
                String   temp = "";
                if(saveType == 1)
                {
                    temp = storage.get(key);
                }
                else if(saveType == 2)
                {
                    temp = LiveMapConfig.getInstance().getString(" webBudle", key);
                }
                // A missing value yields the text null; any other value is wrapped in double
                // quotes, e.g. abc becomes "abc", and an unknown saveType replies "".
                callback.call(temp == null ? "" + temp: "\"" + temp + "\"");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
