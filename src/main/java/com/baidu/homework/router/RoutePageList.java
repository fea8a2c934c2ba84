/*
 * Holds the fixed set of ARouter paths that an external link may open; RouteUriHelper scans it to
 * turn a link's path into a registered page path.
 */
package com.baidu.homework.router;

import java.util.ArrayList;

/**
 * arouter支持外链跳转的页面列表，用于在收到带有host和schema的外链时，找到对应的arouter path
 */
public class RoutePageList {

    /**
     * Search order is insertion order, because RouteUriHelper picks the first entry that contains
     * the link path as a substring. A short path such as /playback resolves to
     * /basework/live/playback, the first listed entry containing it, ahead of the later
     * /teachsenior/live/playback.
     */
    public static ArrayList<String> pagePaths = new ArrayList<String>();

    static {
        pagePaths.add("/app/index/home");
        pagePaths.add("/app/fudao/couponlist");
        pagePaths.add("/basework/live/playback");
        pagePaths.add("/basework/live/courselist");
        pagePaths.add("/basework/live/lesson/questiondetail");
        pagePaths.add("/basework/live/coursedetail");
        pagePaths.add("/basework/live/teacherClassList");
        pagePaths.add("/basework/live/lessonmain");
        pagePaths.add("/basework/live/rank");
        pagePaths.add("/basework/live/resubmitcourse");
        pagePaths.add("/basework/live/downloadcachelist");
        pagePaths.add("/basework/live/mylessonsign");
        pagePaths.add("/basework/live/express");
        pagePaths.add("/basework/live/livequestionexplain");
        pagePaths.add("/basework/live/displayquestion");
        pagePaths.add("/basework/live/teacherdetail");
        pagePaths.add("/basework/live/chapterdetail");
        // 缓存WebView
        pagePaths.add("/common/live/cachewebpage");

        pagePaths.add("/teachui/live/purityplayback");
        pagePaths.add("/teachui/live/video");

        pagePaths.add("/teachsenior/live/seniorlessonmain");
        pagePaths.add("/teachsenior/live/playback");
    }
}
