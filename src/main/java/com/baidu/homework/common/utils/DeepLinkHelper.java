package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.RouteUriHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Turns deep-link strings into Intents. Returns null when nothing matches.
 */
public class DeepLinkHelper {

    /**
     * Gives defaultValue for a null uri or an absent key. A key present with an empty value gives
     * "".
     */
    public static String getQueryParam(final Uri uri, final String key, final String defaultValue) {
        String res = defaultValue;
        if (uri != null) {
            final String newResVal = uri.getQueryParameter(key);
            if (newResVal != null) {
                res = newResVal;
            }
        }
        return res;
    }

    /**
     * Returns false and starts nothing when no intent can be resolved.
     */
    public static boolean open(final Activity context, final String uri) {
        boolean res = true;
        final Intent newIntent = createIntent(context, uri);
        if (newIntent != null) {
            context.startActivity(newIntent);
        } else {
            res = false;
        }
        return res;
    }

    public static Intent createIntent(final Context context, final String uri) {
        return resolveIntent(context, uri, "");
    }

    public static Intent resolveIntent(final Context context, final String uri,
                                       final String innerJump) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return null;
        }
        Intent newIntent = null;
        String itemUri = uri;
        if (itemUri.startsWith("homework" + "://")) {
            itemUri = itemUri.replaceFirst("homework", "airclass");
        }
        Uri u = null;
        try {
            u = Uri.parse(itemUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (u != null) {
            String scheme = u.getScheme();
            if (TextUtils.equals(scheme, "app")) {
                String host = u.getHost();
                String path = u.getPath();
                if (TextUtils.equals(host, "airclass")) {
                    int uriType = -1;
                    switch (path) {
                        case "/student/course":
                            uriType = 1;
                            break;
                        case "/wxapplet":
                            uriType = 2;
                            break;
                        case "/tab/index":
                            uriType = 0;
                            break;
                        default:
                            break;
                    }
                    switch (uriType) {
                        case 0: {
                            newIntent = IndexActivity.createFindIntent(context);
                            break;
                        }
                        case 1: {
                            try {
                                Bundle bundle = new Bundle();
                                // The "from" query value is passed on as class_from and defaults
                                // to "ZYB_INTENT".
                                bundle.putString("class_from",
                                        getQueryParam(u, "from", "ZYB_INTENT"));
                                newIntent = FunctionRouter.createIntent(Function.LIVE_COURSE,
                                        bundle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        // Sends the mini-program launch request through the WeChat SDK as a side
                        // effect. It also returns a VIEW intent for the same uri, so open still
                        // starts an activity. If there is no application, no intent is returned.
                        case 2: {
                            if (LiveCommon.getApplication() != null) {
                                String appId = getQueryParam(u, "appId", "YOUR_WX_APP_ID");
                                String userName = getQueryParam(u, "userName",
                                        "YOUR_MINI_PROGRAM_USER_NAME");
                                String miniProgramPath = getQueryParam(u, "path", "");
                                // A non-numeric type value throws NumberFormatException out of
                                // resolveIntent.
                                int type = Integer.parseInt(getQueryParam(u, "type", "0"));
                                IWXAPI mWeixinApi = WXAPIFactory.createWXAPI(LiveCommon
                                        .getApplication(), appId);
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = userName;
                                // The request path is set only when one is given. Otherwise it
                                // keeps the SDK default.
                                if (!TextUtils.isEmpty(miniProgramPath)) {
                                    req.path = miniProgramPath;
                                }
                                req.miniprogramType = type; //拉起小程序的类型
                                mWeixinApi.sendReq(req);
                                newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemUri));
                            }
                            break;
                        }
                        default: {
                            // do nothing
                            break;
                        }
                    }
                } else if (TextUtils.equals(host, "homework")) {
                    int uriType = -1;
                    switch (path) {
                        case "/blackboard/list":
                            uriType = 0;
                            break;
                        case "/bangmall/home":
                            uriType = 1;
                            break;
                        case "/studentcycle/message":
                            uriType = 2;
                            break;
                        case "/studentcycle/newfriend":
                            uriType = 3;
                            break;
                        case "/wordSearch/home":
                            uriType = 4;
                            break;
                        case "/questionPaper/home":
                            uriType = 5;
                            break;
                        case "/highladder/friendlist":
                            uriType = 6;
                            break;
                        case "/highladder/pve/calculate/maplist":
                            uriType = 7;
                            break;
                        default:
                            break;
                    }
                    // No type here produces an intent, so the result depends only on the fallback
                    // at the end.
                    switch (uriType) {
                        default: {
                            // do nothing
                            break;
                        }
                    }
                } else if (TextUtils.equals(host, "fudao")) {
                    int uriType = -1;
                    switch (path) {
                        case "/book/calendar":
                            uriType = 1;
                            break;
                        case "/assistant/index":
                            uriType = 0;
                            break;
                        case "/home/userHome":
                            uriType = 2;
                            break;
                        default:
                            break;
                    }
                    // No intent is produced here either, so the fallback decides.
                    switch (uriType) {
                        case 1: {
                            if (TextUtils.isEmpty(getQueryParam(u, "teacherId", ""))) {
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                // http and https links open in the in-app WebActivity with the rewritten string.
                newIntent = WebActivity.createIntent(context, itemUri);
            }
            // The fallback applies only when nothing matched and the string contains both
            // RouteUriHelper's host and schema anywhere as substrings. It then builds a browsable
            // VIEW intent for another handler.
            if (newIntent != null || !itemUri.contains(RouteUriHelper.getHost()) || !itemUri.contains
                    (RouteUriHelper.getSchema())) {
                // do nothing
            } else {
                newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemUri));
                newIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                newIntent.addCategory(Intent.CATEGORY_DEFAULT);
            }
        }
        return newIntent;
    }
}
