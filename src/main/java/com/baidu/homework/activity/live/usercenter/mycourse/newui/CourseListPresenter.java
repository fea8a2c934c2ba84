/*
 * Sits between the screen's CourseListCallback and a CourseListLoader that it creates, passing
 * itself as the loader's target. loadCourseList delegates to the loader. The on* methods forward
 * each result to the callback and do nothing when the callback is null.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui;

import android.content.Context;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Mainindexv1;
import com.baidu.homework.common.net.model.v1.Mainmycourselistnew;

public class CourseListPresenter {

    private CourseListCallback callback;
    private CourseListLoader courseListLoader;

    public CourseListPresenter(Context context, CourseListCallback callback) {
        this.callback = callback;
        courseListLoader = new CourseListLoader(context, this);
    }

    public void loadCourseList(int currentTabIndex, int pn, int subjectType, int grade, int subject, int status) {
        if (courseListLoader != null) {
            courseListLoader.loadCourseList(currentTabIndex, pn, subjectType, grade, subject, status);
        } else {
            // Without a loader the call fails at once. Tab 1 with subjectType 0 is reported as an
            // index failure and anything else as a course-list failure, each with a null error.
            if (currentTabIndex == 1
                    && subjectType == 0) {
                onIndexFailed(null);
            } else {
                onCourseListFailed(null);
            }
        }
    }

    public void onIndexLoaded(Mainindexv1 indexv1) {
        if (callback != null) {
            callback.onIndexLoaded(indexv1);
        }
    }

    public void onIndexFailed(NetError error) {
        if (null != callback) {
            callback.onIndexFailed(error);
        }
    }

    public void onCourseListLoaded(boolean isLoadMore, Mainmycourselistnew response) {
        if (null != callback) {
            callback.onCourseListLoaded(isLoadMore, response);
        }
    }

    public void onCourseListFailed(NetError error) {
        if (null != callback) {
            callback.onCourseListFailed(error);
        }
    }
}
