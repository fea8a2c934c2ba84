/*
 * Lets a web page store or read string entries in a parameter map held by the base activity. The
 * request picks either the shared static map from BaseActivity.getStaticParams or the activity's
 * own dynamic map. A set stores a key and value; a get answers the callback with an object whose
 * result field holds the stored value.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class LiveHxMemDataWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        LiveLogger.logDebug("" + jsonObject);

        if (activity instanceof BaseActivity) {

            BaseActivity a = (BaseActivity) activity;
            String methodType = jsonObject.optString("");
            String isStatic = jsonObject.optString("");

            android.support.v4.util.ArrayMap<String, String> m = null;

            // Only the exact string true picks the static map. Any other value, including an
            // absent field, uses the per-activity map.
            if("true".equals(isStatic)) {
                m = BaseActivity.getStaticParams();
            } else {
                m = a.getDynamicParams();
            }


            if("set".equals(methodType)) {
                String key = jsonObject.optString("");
                String value = jsonObject.optString("");

                if(key != null && value != null) {
                    // put replaces any earlier value stored under the same key.
                    m.put(key, value);
                }
            } else if("get".equals(methodType)) {
                String key = jsonObject.optString("");
                if(key != null) {
                    try {
                        // A key with no entry yields null, and org.json's put removes a name given
                        // a null value, so the page then gets an object without result. Any
                        // exception while responding is printed and ignored.
                        callback.respond(new JSONObject().put("result", m.get(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }


    }


}
