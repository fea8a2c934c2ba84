/*
 * Turns a raw plugin message string into an H5PluginData, choosing the operation type by which
 * payload object is present and resolving a relative url against the app base url.
 */
package com.syronix.plugin.util;

import android.text.TextUtils;

import com.syronix.common.AppConfig;
import com.syronix.plugin.data.H5PluginData;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDataParser {

    public static H5PluginData parse(String rawData) throws JSONException {
        H5PluginData h5PluginData;
        // An empty string yields a default H5PluginData without any parsing.
        if (TextUtils.isEmpty(rawData)) {
            h5PluginData = new H5PluginData();
        } else {
            h5PluginData = new H5PluginData();
            JSONObject rawJObj = new JSONObject(rawData);
            int optType = rawJObj.optInt("optype");
            JSONObject dataObj = rawJObj.optJSONObject("webBudelData");
            // Without webBudelData the update payload forces type 3; with it, a nonzero optype is
            // kept and 0 or a missing optype becomes 1.
            if (dataObj == null) {
                dataObj = rawJObj.optJSONObject("updateWebBudelData");
                optType = 3;
            } else if (optType == 0) {
                optType = 1;
            }
            if (dataObj == null) {
                // getJSONObject throws JSONException when none of the three payload objects
                // exists, so callers must handle malformed messages.
                dataObj = rawJObj.getJSONObject("closeWebBudelData");
                optType = 5;
            }
            String url = dataObj.optString("url");
            int pid = dataObj.optInt("pid");
            // The whole raw message is stored, not only the chosen payload object.
            h5PluginData.h5Data = rawData;
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                url = AppConfig.getBaseUrl() + url;
            }
            h5PluginData.url = url;
            h5PluginData.pid = pid;
            h5PluginData.opType = optType;
        }
        return h5PluginData;
    }

}
