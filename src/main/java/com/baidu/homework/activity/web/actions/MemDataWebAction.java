/*
 * Lets H5 store and read string values in an activity context map. g="true" selects the shared map
 * from BaseActivity.getStaticParams; otherwise the current BaseActivity's dynamic params map is
 * used. op "set" writes v under k, and op "get" answers the callback with {"result": value}. Other
 * ops and hosts that are not a BaseActivity do nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * 上下文设置/获取值
 */
public class MemDataWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        if(activity instanceof BaseActivity){
            String op = args.optString("op");
            android.support.v4.util.ArrayMap<String, String> map;
            if("true".equals(args.optString("g"))){
                map = BaseActivity.getStaticParams();
            }else{
                map = ((BaseActivity) activity).getDynamicParams();
            }
            if("set".equals(op)){
                String key = args.optString("k");
                String value = args.optString("v");
                if(key!=null && value!=null){
                    map.put(key, value);
                }
            }else if("get".equals(op)){
                String key = args.optString("k");
                if(key!=null){
                    try {
                        // For a key that was never set, map.get returns null, and JSONObject.put
                        // with a null value drops the entry, so the callback receives an empty
                        // object.
                        callback.call(new JSONObject().put("result", map.get(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
