/*
 * Opens a course's detail view for a web page: the native CourseDetailActivity, or the given web
 * URL when one is supplied.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.CourseDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.helper.LiveFileHelper;

import org.json.JSONObject;

public class ClassDetailWebAction extends WebAction {
    private static final String ACTION_COURSE_ID = "courseId";
    private static final String ACTION_COURSEURL = "courseDetailUrl";

    @Override
    public void onAction(Activity activity, JSONObject params,
                         JsCallback returnCallback) {
        // Without a "courseId" key nothing happens and no reply is sent.
        if (params.has(ACTION_COURSE_ID)) {
            int coursedId = params.optInt(ACTION_COURSE_ID);
            String from = params.optString("","from_web");
            // Missing "lastfrom" and "logpath" default to empty strings before they are passed to
            // the intent.
            String lastFrom = params.optString("lastfrom","");
            String logPath = params.optString("logpath","");
            String courseDtailUrl = params.optString(ACTION_COURSEURL,"");
            // An empty or missing courseDetailUrl selects the native screen; any other value opens
            // that URL and ignores the course id.
            if (StringUtils.isEmpty(courseDtailUrl)) {
                activity.startActivity(CourseDetailActivity.createIntent(activity, coursedId,from,lastFrom,logPath));
            } else {
                LiveFileHelper.openWebUrl(activity,courseDtailUrl);
            }
        }
    }
}
