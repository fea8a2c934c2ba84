/*
 * Maps each approuter link path to the class name that handles it, with NONE as the no-match
 * result. valueOfPackagePath parses a link, keeps only its path, and returns the first constant in
 * declaration order whose link ends with that path. NativeSchemeUtil then dispatches on the
 * returned class name.
 */
package com.baidu.homework.routernative;

import android.net.Uri;

public enum NativeScheme{
    /**
     * NONE comes first in values(), so it wins when a link's path is empty, since every string
     * ends with an empty suffix.
     */
    NONE("none", ""),

    LIVE_NATIVE_COURSE_DETAIL("approuter://www.app.example/live/native/coursedetail", "com.baidu.homework.activity.live.lesson.CourseDetailActivity"),        //课程详情页面
    LIVE_NATIVE_UDESK_FEED_BACK("approuter://www.app.example/live/native/udeskfeekback", "com.baidu.homework.activity.live.udesk.MyRobotChatActivity"),
    LIVE_NATIVE_CHAPTER_DETAIL("approuter://www.app.example/live/native/chapterDetail", "com.baidu.homework.activity.live.lesson.detail.chapter.ChapterDetailActivity"),

    LIVE_NATIVE_EXPRESS("approuter://www.app.example/live/native/express", "com.baidu.homework.activity.live.lesson.detail.express.ExpressActivity"),

    LIVE_NATIVE_SENIOR_LESSON_MAIN("approuter://www.app.example/live/native/lessonmain", "com.baidu.homework.activity.live.lesson.detail.main.LessonDetailActivity"),
    LIVE_NATIVE_RANK("approuter://www.app.example/live/native/rank", "com.baidu.homework.activity.live.rank.view.RankActivity"),

    LIVE_NATIVE_TEST("approuter://www.app.example/live/native/entertest", "com.syronix.airclass.live.plugin.fivetest.ProductEnterPresenter"),
    /**
     * Suffix matching depends on the full path: /live/native/video/entrance matches here, while
     * /live/native/video matches only LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM below.
     */
    LIVE_NATIVE_VIDEO("approuter://www.app.example/live/native/video/entrance", "com.baidu.homework.activity.live.LiveLessonHelper"),                         //进入直播间

    LIVE_NATIVE_ENTER_COMMON_LIVE_ROOM("approuter://www.app.example/live/native/video", "com.syronix.airclass.live.LiveMainActivity"),
    LIVE_NATIVE_ENTER_SMALLMATH_LIVE_ROOM("approuter://www.app.example/live/native/smallmath/video", "com.syronix.airclass.live.LiveMainActivity"),

    /**
     * Both playback links share one handler class, so NativeSchemeUtil treats them alike. A bare
     * /playback path matches this constant before LIVE_NATIVE_PLAY_BACK.
     */
    LIVE_NATIVE_SMALLMATH_PLAY_BACK("approuter://www.app.example/live/native/smallmath/playback", "com.baidu.homework.activity.live.lesson.videocache.PlaybackStartHelper"),
    LIVE_NATIVE_PLAY_BACK("approuter://www.app.example/live/native/playback", "com.baidu.homework.activity.live.lesson.videocache.PlaybackStartHelper"),
    LIVE_NATIVE_PURITY_PLAY_BACK("approuter://www.app.example/live/native/purityplayback", "com.syronix.airclass.live.playback.play.PlayActivity");

    private String schemePath;
    private String packagePath;

    NativeScheme(String schemePath, String packagePath){
        this.schemePath = schemePath;
        this.packagePath = packagePath;
    }

    public String getPackagePath(){
        return packagePath;
    }

    public String getSchemePath(){
        return schemePath;
    }

    /**
     * The argument's host and scheme are ignored, and only its path is compared. A parse failure
     * or a null path is caught and yields NONE.
     */
    public static NativeScheme valueOfPackagePath(String schemePath){
        NativeScheme ret = NONE;

        try {
            Uri uri = Uri.parse(schemePath);
            String pathWithoutHostAndScheme = uri.getPath();
            for (NativeScheme native_scheme : NativeScheme.values()){
                if(native_scheme.schemePath.endsWith(pathWithoutHostAndScheme)){
                    ret = native_scheme;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
