/*
 * Forwards a named statistics event from the page to LiveStatHelper and flattens the optional
 * params object into alternating key and value strings. A call without a name is dropped and gets
 * no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.stat.LiveStatHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class LiveStatSendDataAction extends WebAction {
    /**
     * Instance fields holding the JSON key names; only INPUT_NAME and INPUT_DATA are read in this
     * action.
     */
    String INPUT_NAME = "name";
    String INPUT_DATA = "params";
    String INPUT_LASTFROM = "lastfrom";
    String INPUT_ORIFROM = "orifrom";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        String statName = params.optString(INPUT_NAME);
        if(!TextUtils.isEmpty(statName)) {
            JSONObject statData = params.optJSONObject(INPUT_DATA);
            if(statData == null) {
                // Without a params object, the event is still sent, with an empty argument array.
                LiveStatHelper.sendData(statName, new String[0]);
            }else {
                ArrayList<String> dataList = new ArrayList<String>();
                Iterator<String> it = statData.keys();
                // Example: {"a":"1","b":2} gives ["a","1","b","2"]. optString turns non-string
                // values into strings, and the order of the pairs follows the keys iterator.
                while(it.hasNext()) {
                    String key = it.next();
                    String value = statData.optString(key);
                    if(key != null && value != null) {
                        dataList.add(key);
                        dataList.add(value);
                    }
                }

                LiveStatHelper.sendData(statName, dataList.toArray(new String[dataList.size()]));
            }
        }
    }
}
