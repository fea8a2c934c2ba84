/*
 * Plays a recorded lesson video requested by the web page, after checking expiry and login. The
 * JSON fields become a PlayInfo handed to PlayVideoLoader, whose checkAndPlay starts playback.
 * Logged-out users are sent to login instead. When that login returns anything other than a
 * cancel, onActivityResult reloads the web page so the page can ask again.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoLoader;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.model.PlayInfo;
import com.baidu.homework.livecommon.util.ToastUtil;

import org.json.JSONObject;

/**
 * 视频播放
 */
public class PlayLiveVideoAction extends WebAction {

    private static final String ACTION_LIVE_VIDEO_PARAM_URL = "url";
    private static final String ACTION_LIVE_VIDEO_PARAM_TITLE = "title";
    private static final String ACTION_LIVE_VIDEO_PARAM_FROM = "from";
    private static final String ACTION_LIVE_VIDEO_PARAM_COURSE_ID = "courseId";
    private static final String ACTION_LIVE_VIDEO_PARAM_LESSON_ID = "lessonId";
    private static final String ACTION_LIVE_VIDEO_PARAM_TEACHING_TYPE = "teachingType";
    private static final String ACTION_LIVE_VIDEO_PARAM_SCREEN_SWITCH = "screenSwitch";
    private static final String ACTION_LIVE_VIDEO_PARAM_AVATAR_WIDTH = "avatarWidth";
    private static final String ACTION_LIVE_VIDEO_PARAM_AVATAR_HEIGHT = "avatarHeight";
    private static final String ACTION_LIVE_VIDEO_PARAM_DOWNLOAD_VIDEO_BYTE = "downloadVideoByte";
    private static final String ACTION_LIVE_VIDEO_PARAM_VIDEO_EXPIRE = "videoExpire";
    private static final String ACTION_LIVE_VIDEO_PARAM_VIDEO_EXPIRE_FLAG = "videoExpireFlag"; // 视频是否过期标志：1表示已过期，0表示未过期
    private static final String ACTION_LIVE_VIDEO_PARAM_VIDEO_PLAY_KEY = "videoPlayKey";
    /**
     * This is compared against requestCode in onActivityResult to recognise the return from login.
     */
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        // A missing url key ends the action silently. Every other field below has a default.
        if(jsonObject == null || !jsonObject.has(ACTION_LIVE_VIDEO_PARAM_URL)){
            return;
        }
        String url = jsonObject.optString(ACTION_LIVE_VIDEO_PARAM_URL);
        String title = jsonObject.optString(ACTION_LIVE_VIDEO_PARAM_TITLE, "");
        String from = jsonObject.optString(ACTION_LIVE_VIDEO_PARAM_FROM);
        // courseId and lessonId default to -1. The size, switch and type fields default to 0, and
        // title and videoPlayKey to an empty string.
        int courseId = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_COURSE_ID, -1);
        int lessonId = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_LESSON_ID, -1);
        long videoExpire = jsonObject.optLong(ACTION_LIVE_VIDEO_PARAM_VIDEO_EXPIRE, 0);
        int  videoExpireFlag = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_VIDEO_EXPIRE_FLAG, 0);
        int avatarHeight = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_AVATAR_HEIGHT, 0);
        int avatarWidth = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_AVATAR_WIDTH, 0);
        int screenSwitch = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_SCREEN_SWITCH, 0);
        int teachingType = jsonObject.optInt(ACTION_LIVE_VIDEO_PARAM_TEACHING_TYPE, 0);
        String videoPlayKey = jsonObject.optString(ACTION_LIVE_VIDEO_PARAM_VIDEO_PLAY_KEY, "");

        // Either test alone blocks playback: a flag of 1, or an expiry earlier than
        // TimeUtils.getCurrentTime. Because videoExpire defaults to 0, a request without
        // videoExpire counts as expired whenever the current time is positive. For example, {url,
        // videoExpireFlag:0} shows the toast and returns.
        if(videoExpireFlag == 1 || videoExpire < TimeUtils.getCurrentTime()){
            ToastUtil.show("视频已过期");
            return;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            PlayVideoLoader playVideo = new PlayVideoLoader(activity, from, new PlayInfo(courseId, lessonId, videoPlayKey,
                    title, url, screenSwitch, avatarWidth, avatarHeight), teachingType);
            // The loader alone decides how playback starts; this action keeps no reference to it.
            playVideo.checkAndPlay();
        } else {
            // 要求入口播放前必须登录
            LoginManager.getInstance().startPassportForResult(activity, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void onActivityResult(ZybBaseActivity activity, WebView webView, int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
                // Any result other than RESULT_CANCELED, including RESULT_OK or a custom code,
                // triggers the reload.
                if (resultCode != Activity.RESULT_CANCELED) {
                    // 登录后刷新页面
                    webView.reload();
                }
        }
    }
}
