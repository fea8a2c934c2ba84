/*
 * Opens the teacher fans screen for the teacher id and name sent by the page. Both keys must be
 * present or nothing happens; null params are ignored, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.teacher.TeacherFansActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LiveTeacherFansWebAction extends WebAction {
    private static final String ACTION_TEACHER_UID = "teacherId";
    private static final String ACTION_TEACHER_NAME = "teacherName";

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        if(params != null) {
            if(!params.has(ACTION_TEACHER_UID) || !params.has(ACTION_TEACHER_NAME)) {
                return;
            }
            // A teacherId that is present but non-numeric reads as 0 through optLong.
            long teacherUid = params.optLong(ACTION_TEACHER_UID);
            String teacherName = params.optString(ACTION_TEACHER_NAME);
            activity.startActivity(TeacherFansActivity.createIntent(activity, teacherUid, teacherName));
        }
    }
}
