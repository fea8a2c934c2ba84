/*
 * Recognizes approuter links and opens the page a link names, by looking up its NativeScheme and
 * dispatching on the handler class name. Test-entry and playback links go to FunctionRouter
 * actions, and the live-room entrance goes to the TeachingUIService provider. Every other link
 * starts the named class as an explicit activity, with the link as its data.
 */
package com.baidu.homework.routernative;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework.router.service.TeachingUIService;

public class NativeSchemeUtil {

    public static boolean isNativeScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) &&
                scheme.startsWith("approuter://");
    }

    public static boolean jumpNativePage(Activity activity, String scheme,int requestCode) {
        boolean ret = false;

        if (activity != null && !TextUtils.isEmpty(scheme)) {
            NativeScheme native_scheme = NativeScheme.valueOfPackagePath(scheme);
            // Unrecognized links return false before any logging or start attempt.
            if(native_scheme == NativeScheme.NONE){
                return false;
            }

            String native_class = native_scheme.getPackagePath();
            LiveLogger.log("NativeSchemeUtil.jumpNativePage packagePath = [" + native_class + "]");
            try {
                if (native_class.equals("com.syronix.airclass.live.plugin.fivetest.ProductEnterPresenter")) {
                    FunctionRouter.performAction(Function.LIVE_ENTER_TEST_PAGE,activity,scheme);
                } else if (native_class.equals("com.baidu.homework.activity.live.lesson.videocache.PlaybackStartHelper")) {
                    FunctionRouter.performAction(Function.LIVE_START_PLAYBACK_BY_APPROUTER_PATH,activity,scheme);
                } else if (scheme.contains("approuter://www.app.example/live/native/video/entrance")) {
                    ARouter.getInstance().navigation(TeachingUIService.class).openVideoEntrance(activity,scheme);
                } else {
                    Class<?> class_to_open = Class.forName(native_class);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme), activity, class_to_open);
                    // A request code of 0 or below starts without a result, matching
                    // LivePageJumper's default of 0.
                    if(requestCode > 0){
                        activity.startActivityForResult(intent,requestCode);
                    }else{
                        activity.startActivity(intent);
                    }
                }
                // True means the chosen branch returned without throwing; the results of the
                // FunctionRouter actions are not consulted.
                ret = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
