/*
 * Launches a mini program through the WeChat open SDK, using the app id, user name, path and type
 * taken from the params. No reply is sent to the page, and the result of sendReq is not checked.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class LiveOpenWxAppletAction extends WebAction {

    public static final String INPUT_WX_APPID = "appId";
    public static final String INPUT_WX_USERNAME = "userName";
    public static final String INPUT_WX_PATH = "path";
    public static final String INPUT_WX_TYPE = "type";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        // A missing appId or userName falls back to the fixed default given here.
        String appId = params.optString(INPUT_WX_APPID, "YOUR_WX_APP_ID");
        String userName = params.optString(INPUT_WX_USERNAME, "YOUR_MINI_PROGRAM_ID");
        String path = params.optString(INPUT_WX_PATH);

        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // The path is set only when it is non-empty, so otherwise the request keeps its own
        // default.
        if(!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // A missing or non-numeric type reads as 0.
        req.miniprogramType = params.optInt(INPUT_WX_TYPE);
        api.sendReq(req);
    }
}
