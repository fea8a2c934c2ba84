/*
 * Opens a page named by a URL string and can report the outcome to a JavaScript callback. The
 * public entry points drop null activities and empty URLs. doJump then sends http and https links
 * to the cached web page and approuter links to NativeSchemeUtil, and rejects anything else. A
 * request code of 0, used by jump and jumpWithCallback, makes native pages start without expecting
 * a result.
 */
package com.baidu.homework.routernative;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.LiveCacheWebIntentBuilder;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.log.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePageJumper {

    /**
     * 跳转到指定页面
     */
    public static void jump(Activity activity, String jumpUrl) {
        jumpForResult(activity, jumpUrl, 0);
    }

    public static void jumpForResult(Activity activity, String jumpUrl, int requestCode) {
        if (activity != null && !TextUtils.isEmpty(jumpUrl)) {
            doJump(activity, jumpUrl, null,requestCode);
        }
    }

    public static void jumpWithCallback(Activity activity, String jumpUrl, JsCallback callback) {
        if (activity != null && !TextUtils.isEmpty(jumpUrl)) {
            doJump(activity, jumpUrl, callback,0);
        }
    }

    /**
     * Exceptions thrown while starting a page are printed and swallowed, and in that case the
     * callback is not called at all.
     */
    private static void doJump(Activity activity, String jumpUrl, JsCallback callback, int requestCode) {
        LiveLogger.log("LivePageJumpHelper.jump jumpUrl=[" + jumpUrl + "] callback=[" + callback + "]");
        try {
            // Web links count as successful once the activity start returns, whatever the page
            // later loads.
            if (isHttpUrl(jumpUrl)) {
                Intent intent = new LiveCacheWebIntentBuilder(activity).setUrl(jumpUrl).getIntent();
                activity.startActivity(intent);
                sendJumpResult(callback, jumpUrl, true);
            } else if (NativeSchemeUtil.isNativeScheme(jumpUrl)) {
                if (NativeSchemeUtil.jumpNativePage(activity, jumpUrl,requestCode)) {
                    LiveLogger.log("LivePageJumpHelper.jump jumpNativePage success");
                    sendJumpResult(callback, jumpUrl, true);
                } else {
                    LiveLogger.log("LivePageJumpHelper.jump scheme is not defined");
                    sendJumpResult(callback, jumpUrl, false);
                }
            } else {
                LiveLogger.log("LivePageJumpHelper.jump scheme is not native");
                sendJumpResult(callback, jumpUrl, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendJumpResult(JsCallback callback, String jumpUrl, boolean result) {
        if (callback != null) {
            JSONObject jb = new JSONObject();
            try {
                // Example: an unmatched approuter link sends code 404 with data.url set to that
                // link, while a successful jump sends code 200.
                jb.put("code", result ? 200 : 404);
                jb.put("data", new JSONObject().put("url", jumpUrl));
                callback.call(jb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isHttpUrl(String jumpUrl) {
        return !StringUtils.isEmpty(jumpUrl) && (jumpUrl.startsWith("http://")
                || jumpUrl.startsWith("https://"));
    }

}
