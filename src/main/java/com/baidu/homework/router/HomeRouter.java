/*
 * Navigates to the home page through ARouter, clearing activities above an existing home instance
 * and allowing a start from outside an Activity.
 */
package com.baidu.homework.router;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.livecommon.log.LiveLogger;

public class HomeRouter {

    public static void jumpHome() {
        LiveLogger.log("router: jumpHome");
        ARouter.getInstance().build("/app/index/home")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
