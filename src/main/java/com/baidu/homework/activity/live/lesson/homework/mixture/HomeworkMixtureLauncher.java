/*
 * Entry points for opening after-class homework for a course and lesson. Both methods start a new
 * log session, log the device model and OS release, show a waiting dialog, record a start time and
 * send one request. The same dialog goes to both the success and error callbacks, and each of them
 * dismisses it. enterHomework fetches the homework list and lets EnterHomeworkCallback choose the
 * screen. enterOldHomework fetches an exercise list and lets DoHomeworkCallback open
 * HomeworkActivity with the given mixture type.
 */
package com.baidu.homework.activity.live.lesson.homework.mixture;

import android.app.Activity;
import android.os.Build;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist;
import com.baidu.homework.common.net.model.v1.Getexerciselistv1;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.syronix.dialogs.WaitingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.baidu.homework.common.net.model.v1.Courseexamgethomeworkurllist$Input;

public class HomeworkMixtureLauncher {

    public static void enterHomework(Activity activity, int courseId, int lessonId) {
        startLogSession(courseId, lessonId);

        LiveLogger.info("Router.HOMEWORKMIXTURE" + "  型号[" + Build.DEVICE + "] 版本号：[" + Build.VERSION.RELEASE + "]");
        LiveLogger.info("homework 开始进入新的课后作业......");

        WaitingDialog dialog = WaitingDialog.show(activity, "数据获取中……");

        long startTime = TimeUtils.currentTime();
        // This one input object is also handed to the error callback, so a failure report names
        // exactly this request.
        Courseexamgethomeworkurllist$Input input = Courseexamgethomeworkurllist$Input.buildInput(courseId, lessonId);
        NetRequestHelper.request(
                activity,
                input,
                new EnterHomeworkCallback(courseId, lessonId, dialog, activity),
                new HomeworkErrorCallback(dialog, input, startTime)
        );
    }


    public static void enterOldHomework(Activity activity, int courseId, int lessonId, String mixtureType) {
        startLogSession(courseId, lessonId);

        LiveLogger.info("Router.HOMEWORKMIXTURE" + "  型号[" + Build.DEVICE + "] 版本号：[" + Build.VERSION.RELEASE + "]");
        LiveLogger.info("homework 开始进入老的课后作业......");

        WaitingDialog dialog = WaitingDialog.show(activity, "数据获取中……");

        long startTime = TimeUtils.currentTime();
        NetRequestHelper.request(
                activity,
                Getexerciselistv1.Input.buildInput(courseId, lessonId, 2, "[]", 1, 1),
                new DoHomeworkCallback(dialog, activity, courseId, lessonId, mixtureType),
                new OldHomeworkErrorCallback(courseId, lessonId, startTime, dialog)
        );
    }

    /**
     * The session name joins user id, course id, lesson id and a ten-digit MMddHHmmss stamp with
     * underscores and ends with a homework suffix, e.g. course 5 and lesson 9 give
     * userId_5_9_<stamp>_homework. Locale.US keeps the digits ASCII.
     */
    private static void startLogSession(int courseId, int lessonId) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.US);
        LiveLogger.getInstance().startSession(LiveCommon.getInstance().getUserId() + "_" + courseId + "_" + lessonId + "_" + format.format(date) + "_homework");
    }
}
