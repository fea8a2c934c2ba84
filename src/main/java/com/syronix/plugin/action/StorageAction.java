/*
 * Saves a string sent by a web page under a key, in an in-memory map shared with
 * GetStorageValueAction (saveType 1) or persistently through LiveMapConfig (saveType 2).
 */
package com.syronix.plugin.action;

import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.util.LiveMapConfig;
import com.syronix.widget.CacheHybridWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StorageAction implements WebActionHandler {

    /**
     * This initial map is replaced by the one passed to the constructor.
     */
    private Map<String, String> storage = new HashMap<>();

    public StorageAction(Map<String, String> storage) {
        this.storage = storage;
    }

    @Override
    public void handle(CacheHybridWebView webView, String action, JSONObject data, JsCallback callback) {
        try {
             int saveType = data.optInt("saveType");
             String key = data.optString("saveKey");
             String value = data.optString("saveData");
            // An empty key or value is not stored, any other saveType is ignored, and no callback
            // is sent in any case.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (saveType == 2) {
                    LiveMapConfig.getInstance().putString(" webBudle", key, value);
                }
                else if (saveType == 1) {
                    storage.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
