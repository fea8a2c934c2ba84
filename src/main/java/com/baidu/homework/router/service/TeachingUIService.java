/*
 * Declares course-entry and playback operations as an ARouter provider. NativeSchemeUtil fetches
 * it with ARouter.getInstance().navigation on this interface to open a live room from a link.
 */
package com.baidu.homework.router.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.model.PlayInfo;

/**
 * The two startVideoPlayback overloads differ only in their leading arguments: separate ids and a
 * lesson type in one, a PlayInfo in the other.
 */
public interface TeachingUIService extends IProvider {

    /**
     * 进入课程
     */
    void openCourse(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime);

    /**
     * 进入课程，附带额外信息
     */
    void openCourseWithExtra(Activity activity, int courseId, int lesson_id, boolean isFromPush, String pushTime, int extraInfoType, String extraInfo);

    /**
     * 根据 approuter 地址进入直播间
     */
    void openVideoEntrance(Activity activity, String url);

    /**
     * 视频回放
     */
    void startVideoPlayback(Context context, int livePlayback_id, int lesson_type, int pId, boolean isParentFreedBack, boolean isSmallMath, Videomap videomap, String from, int classId, long lessonId);

    /**
     * 视频回放
     */
    void startVideoPlayback(Context context, PlayInfo playInfo, boolean isParentFreedBack, boolean isSmallMath, Videomap videomap, String from, int classId, long lessonId);


    /**
     * 当前视频是否已经播放
     */
    boolean isPlaying(Activity activity);
}
