package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.model.PlayInfo;

/**
 * The teaching UI service as far as the tree holds its screens: a recorded lesson given by URL plays
 * in the app's video screen (VideoPlayActivity, Android's MediaPlayer). The lesson player by
 * playback id and the class screens (openCourse, openVideoEntrance) are not in the tree; those calls
 * are logged.
 */
@Route(path = "/teachui/service")
public class TeachingUIServiceImpl implements TeachingUIService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openCourse(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime) {
        LiveLogger.log("openCourse: the class screen is not in the tree, course " + courseId + " lesson " + lesson_id);
    }

    @Override
    public void openCourseWithExtra(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime, int extraInfoType, String extraInfo) {
        openCourse(activity, courseId, lesson_id, isFromPush, pushTime);
    }

    @Override
    public void openVideoEntrance(Activity activity, String url) {
        LiveLogger.log("openVideoEntrance: the class screen is not in the tree, " + url);
    }

    @Override
    public void startVideoPlayback(Context context, int livePlayback_id, int lesson_type, int pId, boolean isParentFreedBack, boolean isSmallMath, Videomap videomap, String from, int classId, long lessonId) {
        LiveLogger.log("startVideoPlayback: the player by playback id is not in the tree, " + livePlayback_id);
    }

    @Override
    public void startVideoPlayback(Context context, PlayInfo playInfo, boolean isParentFreedBack, boolean isSmallMath, Videomap videomap, String from, int classId, long lessonId) {
        Intent intent = VideoPlayActivity.createIntentCustomStatKey(context, playInfo.url, "playback", playInfo.lessonId, from,
                playInfo.title, "", 0, playInfo.screenSwitch == 1, String.valueOf(playInfo.courseId));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isPlaying(Activity activity) {
        return activity instanceof VideoPlayActivity;
    }
}
