package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Lessonstatus;
import com.baidu.homework.common.net.model.v1.Lessonstatus$Input;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.model.PlayInfo;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.LiveEntryHelper;

/**
 * The teaching UI service as far as the tree holds its screens: a recorded lesson given by URL, or by
 * its ids (its video from /course/lesson/status), plays in the app's video screen (VideoPlayActivity,
 * Android's MediaPlayer); a lesson's class is entered as a student through LiveEntryHelper (the room's
 * id is the live lesson's id).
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
    public void startVideoPlayback(Context context, int livePlayback_id, final int lesson_type, final int pId, boolean isParentFreedBack, boolean isSmallMath, Videomap videomap, final String from, int classId, long lessonId) {
        // VideoPlayHandler hands the lesson id, the course id and the lesson id: the lesson's status names its video.
        // The application's context: the playback link's screen closes (and drops its requests) before the reply.
        final Context app = context.getApplicationContext();
        NetRequestHelper.request(app, Lessonstatus$Input.buildInput(lesson_type, pId), new NetResponseListener<Lessonstatus>() {
            @Override
            public void onResponse(Lessonstatus response) {
                Intent intent = VideoPlayActivity.createIntentCustomStatKey(app, response.videoUrl, "playback", String.valueOf(pId), from,
                        "", "", 0, false, String.valueOf(lesson_type));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                ToastUtil.show(error.getErrorCode().getErrorInfo());
            }
        });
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
