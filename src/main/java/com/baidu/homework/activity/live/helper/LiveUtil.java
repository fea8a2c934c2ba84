/*
 * Static helpers for live screens: measuring the display in pixels and inches, gating playback on
 * network type, formatting durations as mm:ss, toggling fullscreen flags, reading the status bar
 * height, and building or opening URLs. getScreenSize and getScreenInches both build on
 * getDisplaySize, and setFullScreen consults isMiuiV5. checkNetworkAndPlay reports its outcome
 * through a ResultCallback string rather than a return value, sometimes only after the user
 * answers a dialog.
 */
package com.baidu.homework.activity.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DeepLinkHelper;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

/**
 * 工具类,提供屏幕高宽,像素,全屏,启动外链等静态方法
 */
@Deprecated
public class LiveUtil {

    /**
     * Created eagerly; the private constructor keeps other classes from making more instances.
     */
    private static LiveUtil instance = new LiveUtil();

    private LiveUtil() {
    }

    /**
     * Height comes before width, e.g. a 1080 by 2340 portrait display gives 2340x1080; a failed
     * lookup gives 0x0.
     */
    public static String getScreenSize(Context context) {
        Point point = getDisplaySize(context);
        return point.y + "x" + point.x;
    }

    public static Point getDisplaySize(final Context context) {
        Point point = new Point();
        // Any exception, e.g. from a null context, is swallowed and the point stays at (0,0).
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // From API 17 getRealSize includes system decorations such as the navigation bar;
            // older releases fall back to getSize.
            if (Build.VERSION.SDK_INT >= 17) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
        } catch (Exception ignored) {
        }

        return point;
    }

    public static String getScreenInches(final Context context) {
        String screenSizeInches = "";
        try {
            Point point = getDisplaySize(context);

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Each axis in inches is pixels over that axis's dpi, and the diagonal is their
            // Pythagorean sum; e.g. 1080 and 2340 pixels at 420 dpi give about 6.14 inches.
            double x = Math.pow(point.x / displayMetrics.xdpi, 2);
            double y = Math.pow(point.y / displayMetrics.ydpi, 2);
            double screenInches = Math.sqrt(x + y);
            // Appends the double's raw string form, unrounded; on any exception the empty string
            // is returned.
            screenSizeInches += screenInches;
        } catch (Exception ignored) {
        }

        return screenSizeInches;
    }

    /**
     * Callback values: false for a null activity or a declined prompt, true when Wi-Fi is on or
     * mobile play is allowed, allow when the user accepts mobile data in the dialog. With no
     * network only a toast is shown and the callback is never called.
     */
    public static void checkNetworkAndPlay(Activity activity,boolean allowMobilePlay, final ResultCallback callback) {

        if (activity == null) {
            if(callback != null){
                callback.callback("false");
            }
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            DialogHelper.showToastWithFlag(activity,
                    "\u54a6\uff0c\u6ca1\u6709\u7f51\u7edc\u4e86\uff0c\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u6765\u8bd5\u8bd5\u5427", false);
        } else {
            boolean isWifiConnected = NetworkUtils.isWifi();
            if (isWifiConnected || allowMobilePlay) {
                if(callback != null){
                    callback.callback("true");
                }
                return;
            }
            // cancelable(false) keeps back and outside touches from dismissing the prompt, so it
            // only closes through one of its two buttons.
            new MDialogBuilder(activity).title("移动付费网络使用提示")
                    .content("你正在使用移动网络播放，是否继续缓存？")
                    .positiveText("继续播放").negativeText("取消播放").cancelable(false).onNegative(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog mDialog, DialogAction dialogAction) {
                            if (callback != null) {
                                callback.callback("false");
                            }
                        }
                    })
                    .onPositive(new DialogClickListener() {
                        @Override
                        public void onClick(MDialog mDialog, DialogAction dialogAction) {
                            if (callback != null) {
                                callback.callback("allow");
                            }
                        }
                    }).show();
        }
    }

    /**
     * Minutes are neither capped at 59 nor split into hours; e.g. 3725 seconds becomes 62 minutes
     * and 5 seconds, each passed through formatTwoDigits. Zero or negative input gives 00:00.
     */
    public static String formatDuration(int allSeconds) {
        String duration;
        if (allSeconds <= 0) {
            duration = "00:00";
        } else {
            int min = (int) (allSeconds / 60);
            int second = allSeconds % 60;
            String minString = com.baidu.homework.common.utils.TimeUtils.formatTwoDigits(min);
            String secondString = com.baidu.homework.common.utils.TimeUtils.formatTwoDigits(second);
            duration = minString + ":" + secondString;
        }
        return duration;
    }

    public static boolean isMiuiV5() {
        String miuiVers = null;
        miuiVers = OsTypeUtil.getSystemProperty("ro.miui.ui.version.code");
        // True only when the system property is exactly 4; a missing or empty property gives
        // false.
        return (!TextUtils.isEmpty(miuiVers))
                && (miuiVers.equals("4"));
    }

    public static void setFullScreen(Activity activity,boolean isFullScreen) {
        if(activity == null){
            return;
        }
        // Turning fullscreen on ORs the flag into the window attributes and writes them back;
        // turning it off masks the flag out.
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // When isMiuiV5() is true, the attrs with fullscreen cleared are not written back.
            // Only clearFlags(FLAG_LAYOUT_NO_LIMITS) runs on the window.
            if (!isMiuiV5()) {
                activity.getWindow().setAttributes(attrs);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = -1;
        // Looks up the platform status_bar_height dimen by name; returns its pixel size, or -1
        // when no such resource exists.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Intent createSchemeIntent(String schemeUrl) {
        // The intent names no component, so the system picks the app that handles the URI's
        // scheme.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(schemeUrl));
        return intent;
    }

    public static String addQueryParam(String url, String key, String value, boolean needJoin, String valueSplit) {
        // An empty url or key yields an empty string rather than the original url.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) return "";
        Uri u = Uri.parse(url);
        // When the key already exists, the query is rebuilt in the original parameter order,
        // replacing the key's value or joining it; e.g. a?k=1&x=2 with key k, value 3, needJoin
        // and split comma gives k=1,3 (encoded by Uri.Builder). If the old value is empty, the new
        // value is used alone.
        if (u.getQueryParameter(key) != null) {
            Uri.Builder builder = u.buildUpon();
            builder.clearQuery();
            for (String name : u.getQueryParameterNames()) {
                if (key.equals(name)) {
                    if (needJoin) {
                        String oldValue = u.getQueryParameter(key);
                        builder.appendQueryParameter(key, TextUtils.isEmpty(oldValue) ? value : oldValue + valueSplit + value);
                    } else {
                        builder.appendQueryParameter(key, value);
                    }
                } else {
                    builder.appendQueryParameter(name, u.getQueryParameter(name));
                }
            }
            return builder.toString();
        } else {
            // When the key is missing, the pair is appended raw and unencoded, using & if a query
            // already exists and ? otherwise.
            return url + (url.contains("?") ? ("&" + key + "=" + value) : ("?" + key + "=" + value));
        }
    }

    //唤醒h5或者natvie
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return;

        // A deep-link intent is tried first; when DeepLinkHelper returns null, the URL opens in
        // WebActivity instead.
        Intent intent = DeepLinkHelper.createIntent(context, url);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            context.startActivity(WebActivity.createIntent(context, url));
        }
    }
}
