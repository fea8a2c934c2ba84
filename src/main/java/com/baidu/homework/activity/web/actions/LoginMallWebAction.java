/*
 * Opens login for result. When login comes back without a cancel, it reloads the host
 * WebActivity's url with the current WebView address appended as a dbredirect query parameter.
 * onAction only launches login; all further work happens in onActivityResult when the reserved
 * request code returns.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 打开做下了页面的登录界面
 */
public class LoginMallWebAction extends WebAction {

    private static final int REQUEST_CODE_LOGIN = WebAction.generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        LoginManager.getInstance().startPassportForResult(activity, REQUEST_CODE_LOGIN);
    }

    /**
     * 登录成功后带上 dbredirect 参数重新加载页面
     *
     * @param activity   当前Activity，在WebView中为Host Activity
     * @param webView    调用H5时使用的WebView
     * @param requestCode 发起 startActivityForResult 中传入的请求码
     * @param resultCode  返回码，如果 ResultCode 为 {@link android.app.Activity#RESULT_CANCELED} 则不做处理
     * @param data        Intent
     */
    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != Activity.RESULT_CANCELED) {
            String dbredirect;
            try {
                // The current address is URL-encoded as UTF-8 so it can sit inside a query value.
                // If encoding throws, the raw address is used instead.
                dbredirect = URLEncoder.encode(webView.getUrl(), "UTF-8");
            } catch (Exception e) {
                dbredirect = webView.getUrl();
            }
            if (activity instanceof WebActivity){
                String url = ((WebActivity) activity).url;
                // Joined with a literal "&" after the activity's url field, so ...?a=1 becomes
                // ...?a=1&dbredirect=<encoded>. Hosts that are not a WebActivity get no reload.
                url = url + "&dbredirect=" + dbredirect;
                webView.loadUrl(url);
            }
        }
    }
}
