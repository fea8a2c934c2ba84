package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.model.PlayInfo;
import com.telvonia.flip.lib.LiveEntryHelper;

/**
 * The teaching UI service as far as the tree holds its screens: a recorded lesson given by URL plays
 * in the app's video screen (VideoPlayActivity, Android's MediaPlayer); a lesson's class is entered as
 * a student through LiveEntryHelper (the room's id is the live lesson's id). The lesson player by
 * playback id is not in the tree; that call is logged.
 */
@Route(path = "/teachui/service")
public class TeachingUIServiceImpl implements TeachingUIService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openCourse(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime) {
        LiveEntryHelper.getInstance().enterClass(activity, lesson_id, pushTime, 0, 2, "");
    }

    @Override
    public void openCourseWithExtra(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime, int extraInfoType, String extraInfo) {
        LiveEntryHelper.getInstance().enterClass(activity, lesson_id, extraInfo, extraInfoType, 2, "");
    }

    @Override
    public void openVideoEntrance(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        LiveEntryHelper.getInstance().enterClass(activity, Integer.parseInt(uri.getQueryParameter("lessonId")), uri.getQueryParameter("from"), 0, 2, "");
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
