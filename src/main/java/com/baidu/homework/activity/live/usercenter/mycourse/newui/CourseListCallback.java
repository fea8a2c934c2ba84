/*
 * Receives loading results: index data or its failure, and a course-list page, flagged isLoadMore
 * for pages after the first, or its failure.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainmycourselistnew;

public interface CourseListCallback {
    void onIndexLoaded(Mainindexv1 indexv1);

    void onIndexFailed(NetError error);

    void onCourseListLoaded(boolean isLoadMore, Mainmycourselistnew response);

    void onCourseListFailed(NetError error);
}
