/*
 * Opens TeacherCourseListActivity for the teacher given by the script's teacherId, teacherName and
 * courseType, and passes fr and lastfrom along. Null params end the call without starting
 * anything.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.teacher.TeacherCourseListActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

/**
 * js 进入直播老师的课程列表
 */
public class GotoTeacherCourseListAction extends WebAction {
    private static final String TEACHER_ID = "teacherId";
    private static final String TEACHER_NAME = "teacherName";
    private static final String COURSE_TYPE = "courseType";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {
        if(params == null) {
            return;
        }

        // Absent keys become 0 for teacherId and courseType and empty strings for the text fields,
        // and the activity is still started with those values.
        long teacherId = params.optLong(TEACHER_ID);
        String teacherName = params.optString(TEACHER_NAME);
        int courseType = params.optInt(COURSE_TYPE);
        String fr = params.optString("fr");
        String lastfrom = params.optString("lastfrom");

        Intent intent = TeacherCourseListActivity.createIntent(activity, teacherId, teacherName, courseType, fr, lastfrom);
        activity.startActivity(intent);
    }
}
