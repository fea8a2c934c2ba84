/*
 * Refreshes the signed-in user's profile from the server when the web page reports that personal
 * info was completed, then answers the page. On success, the new info is stored and the login
 * state is announced as changed before the callback gets errNo 0. On failure, a toast is shown and
 * the callback gets the network error's number and text.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;
import com.baidu.homework.common.net.model.v1.AppUserInfo$Input;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoCompleteCallBackAction extends WebAction {
    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, final JsCallback callback) {
        NetRequestHelper.request(activity, AppUserInfo$Input.buildInput(), new NetResponseListener<AppUserInfo>() {
            @Override
            public void onResponse(AppUserInfo response) {
                LoginManager.getInstance().updateUserInfo(response);
                LoginManager.onLoginStateChanged(true);
                // If put throws JSONException, it is printed and the partly filled object is still
                // sent.
                JSONObject j  = new JSONObject();
                try{
                    j.put("errNo" , 0);
                    j.put("errStr", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.call(j);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                ToastUtil.show("网络错误，请重试！");
                // Same reply shape as the success path, so the page can branch on errNo alone.
                JSONObject json = new JSONObject();
                try {
                    json.put("errNo", error.getErrorCode().getErrorNo());//大于0
                    json.put("errStr", error.getErrorCode().getErrorInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.call(json);
            }
        });

    }
}
