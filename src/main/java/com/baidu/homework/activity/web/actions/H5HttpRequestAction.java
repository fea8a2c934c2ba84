/*
 * Relays an HTTP request from page script through the app's network helper and reports the outcome
 * back to the page as a JSON string. onAction reads "type", "url" and the "params" object, copies
 * the parameters into an ordered map, then sends a POST or GET through NetRequestHelper with a
 * WebBundleRequestInput. Both branches use the same reply shapes: success gives
 * {"errorTips":"","data":<body>} with the body spliced in as it arrived, and failure puts the
 * error message in errorTips with an empty data string.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.WebBundleRequestInput;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5HttpRequestAction extends WebAction {

    @Override
    public void onAction(final Activity activity, JSONObject params,
            final JsCallback callback) {
        // A missing activity or params ends the action without sending anything to the callback,
        // so the page gets no reply.
        if (activity == null) {
            return;
        }
        if (params == null) {
            return;
        }
        String type = params.optString("type");
        String url = params.optString("url");
        JSONObject parameter = params.optJSONObject("params");
        // A request needs both a non-empty url and a params object; an empty object {} still
        // passes and sends a request with no parameters.
        if (StringUtils.isEmpty(url) || parameter == null) {
            return;
        }
        // LinkedHashMap keeps the parameters in the order keys() yields them.
        Map<String, Object> param = new LinkedHashMap<String, Object>();
        Iterator<String> it = parameter.keys();
        while (it.hasNext()) {
            String data = it.next();
            // A key whose value cannot be read is printed and skipped, and the remaining keys are
            // still sent.
            try {
                param.put(data, parameter.get(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The match is case-sensitive, so "POST", "GET" or any other value fits neither branch;
        // then no request is made and the callback never fires.
        if (TextUtils.equals("post", type)) { // post
            NetRequestHelper.execute(activity, new WebBundleRequestInput(url,
                    param, com.android.volley.Request.Method.POST),
                    new NetResponseListener<String>() {
                        @Override
                        public void onResponse(String t) {
                            // The body is concatenated as the data value without quoting, so the
                            // page gets valid JSON only if the body itself is JSON; e.g. a body of
                            // {"a":1} yields {"errorTips":"","data":{"a":1}}.
                            if (callback != null) {
                                // 这里不处理t数据
                                callback.sendResult("{\"errorTips\":\"\",\"data\":"
                                        + t + "}");
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (callback != null) {
                                String msg = error.getMessage();
                                // 转义双引号
                                if (msg.contains("\"")) {
                                    msg = msg.replaceAll("\"", "'");
                                }
                                callback.sendResult("{\"errorTips\":\"" + msg
                                        + "\",\"data\":\"\"}");
                            }

                        }
                    });
        } else if (TextUtils.equals("get", type)) { // get
            // Identical to the POST branch except for the Volley method, so both reply formats
            // match.
            NetRequestHelper.execute(activity, new WebBundleRequestInput(url,
                    param, com.android.volley.Request.Method.GET),
                    new NetResponseListener<String>() {
                        @Override
                        public void onResponse(String t) {
                            if (callback != null) {
                                // 这里不处理t数据
                                callback.sendResult("{\"errorTips\":\"\",\"data\":"
                                        + t + "}");
                            }
                        }
                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (callback != null) {
                                String msg = error.getMessage();
                                // 转义双引号
                                if (msg.contains("\"")) {
                                    msg = msg.replaceAll("\"", "'");
                                }
                                callback.sendResult("{\"errorTips\":\"" + msg
                                        + "\",\"data\":\"\"}");
                            }
                        }
                    });
        }
    }
}
