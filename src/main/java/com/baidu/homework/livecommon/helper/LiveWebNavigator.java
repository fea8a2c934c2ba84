/*
 * Opens H5 pages through FunctionRouter. Each method puts a URL into a Bundle under the key its
 * route expects, then starts the returned Intent or returns it. The chat and cart paths go through
 * LiveCommon.sign first. Router exceptions are printed, and no page opens.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.live.base.LiveWebUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

/**
 * 跳转H5页面集中处理。
 */
public class LiveWebNavigator {

    /**
     * 打开购物车支付页面
     *
     * @param activity - context
     * @param webUrl   - weburl
     */
    public static void openCartWebPay(Activity activity, String webUrl, int requestCode) {

        // The URL goes unchanged under INPUT_URL; the result returns to activity under
        // requestCode.
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_URL", webUrl);
        try {
            Intent intent = FunctionRouter.createIntent(Function.CART_WEB_PAY, bundle);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转客服聊天(通用)
     *
     * @param activity 当前页面
     * @param url      附加的请求参数
     */
    public static void openRobotChat(Activity activity, String url, String from) {
        // The url argument is only a query string; it is appended to the fixed chat path, and the
        // whole path is signed.
        url = "/course/udesk/index?" + url;
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ROBOT_URL", LiveCommon.sign(url));
        bundle.putString("from", from);
        try {
            Intent intent = FunctionRouter.createIntent(Function.MY_ROBOTCHAT_ACTIVITY, bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the router throws, so callers must check for it.
     */
    public static Intent createZybIntent(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("INPUT_ZYB_URL", url);
        Intent intent = null;
        try {
            intent = FunctionRouter.createIntent(Function.ZYB_INTENT, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 跳转到购物车页面。
     *
     * @param activity context
     */
    public static void startZybPage(Activity activity, String fromParam, String lastfrom, String logPath) {
        // Nothing starts when buildZybIntent returned null.
        Intent cartIntent = buildZybIntent(fromParam, lastfrom, logPath);
        if (cartIntent != null) {
            activity.startActivity(cartIntent);
        }
    }

    /**
     * 跳转到购物车页面。
     *
     * @param activity context
     */
    public static void startZybPageForResult(Activity activity, String fromParam, String lastfrom, String logPath, int requestCode) {
        Intent cartIntent = buildZybIntent(fromParam, lastfrom, logPath);
        if (cartIntent != null) {
            activity.startActivityForResult(cartIntent, requestCode);
        }
    }

    /**
     * 构建购物车页面的Intent
     *
     * @param fromParam fr
     * @param lastfrom  lastfrom
     * @param logPath   logpath
     * @return intent，创建失败时为null
     */
    private static Intent buildZybIntent(String fromParam, String lastfrom, String logPath) {
        // Adds fr, lastfrom and logpath, in that order, to the signed cart URL and routes it to
        // the no-title web page; returns null on a router failure.
        Intent intent = null;
        String url = getCartListUrl();
        url = LiveWebUtils.appendQueryParam(url, "fr", fromParam);
        url = LiveWebUtils.appendQueryParam(url, "lastfrom", lastfrom);
        url = LiveWebUtils.appendQueryParam(url, "logpath", logPath);
        Bundle bundle = new Bundle();
        bundle.putString("gotourl", url);
        try {
            intent = FunctionRouter.createIntent(Function.WEBURL_NOTITLE, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    private static String getCartListUrl() {
        // The fixed cart path, passed through LiveCommon.sign before the query parameters are
        // added.
        return LiveCommon.sign("/goods/na/course/cartlist");
    }


}
