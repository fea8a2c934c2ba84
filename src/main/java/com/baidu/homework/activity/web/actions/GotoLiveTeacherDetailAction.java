/*
 * Routes a script request to a teacher's page. If StringUtils.isTeacherDetailUrl accepts the url,
 * TeacherDetailActivity opens natively with the course, teacher and tracking fields. Otherwise the
 * url is resolved, given the fr, lastfrom and logpath tracking values plus common parameters, and
 * opened as a web page through LiveFileHelper.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.live.teacher.TeacherDetailActivity;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.UrlParamsBuilder;
import com.baidu.homework.livecommon.helper.LiveFileHelper;

import org.json.JSONObject;

/**
 * js 调用前进至网站
 * 作为常量的CLASS  定义JS传入时的变更名字,注意不使用地图语句，防止多个名字相互覆盖
 */
public class GotoLiveTeacherDetailAction extends WebAction {
	public static final String COURSE_ID = "course_id";

	private static final String URL = "url";

	private static final String TEACHER_NAME = "teacher_name";
	private static final String TEACHER_ID = "teacher_id";

    public GotoLiveTeacherDetailAction() {
    }

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback callback) {

        String url = params.optString(URL);

        String biaozhuLogpath = params.optString("logpath");
        String lastFrom = params.optString("lastfrom");

        // Missing numeric keys become 0 through optInt and optLong, and missing strings become
        // empty; these values are passed on unchanged.
        int courseId = params.optInt(COURSE_ID);
        String teacherName = params.optString(TEACHER_NAME);
        String fr = params.optString("fr");
        long teacherId = params.optLong(TEACHER_ID);

        if(StringUtils.isTeacherDetailUrl(url)) {//少儿直播老师页
            Intent intent = TeacherDetailActivity.createIntent(
                    activity, url, courseId, teacherName, fr, lastFrom, biaozhuLogpath, teacherId, -1L);
            activity.startActivity(intent);
        }else {
            // The url goes through three steps in order: resolveUrl, then appendStatParams with
            // empty strings in its second and fourth slots, then appendCommonParams.
            String actualUrl = LiveStatHelper.resolveUrl(url);
            String upgradeUrl = LiveStatHelper.appendStatParams(actualUrl, "", fr, "", lastFrom, biaozhuLogpath);
            String appendCommonParams = UrlParamsBuilder.appendCommonParams(upgradeUrl);
            LiveFileHelper.openWebUrl(activity, appendCommonParams);
        }
    }
}
