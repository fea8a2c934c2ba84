/*
 * Entry activity for the playback route. It gathers course and lesson ids from router extras or a
 * data URI, makes sure the user is logged in, then loads lesson details and hands them to
 * VideoPlayHelper.play. Invalid ids, a refused login, a lesson already playing or a failed request
 * each finish it with a toast. Login is awaited through request code 1001 and resumed in
 * onActivityResult.
 */
package com.baidu.homework.activity.live.lesson.videocache.playback;


import com.baidu.homework.common.net.model.v1.Lessondetail$Input;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.live.lesson.videocache.PlayVideoInfo;
import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.service.TeachingUIService;
import com.syronix.dialogs.WaitingDialog;

/**
 * 直播回放通用schemeActivity
 */
@Route(path = "/basework/live/playback")
public class PlaybackSchemeActivity extends LiveBaseActivity {

    /**
     * Package-visible so the injector in this package can assign it; it stays 0 unless an extra or
     * the URI supplies it.
     */
    @Autowired
    int courseId = 0;

    @Autowired
    int lessonId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        // Injection runs first so that URI values, when present, override the extras.
        ARouter.getInstance().inject(this);
        if (getIntent().getData() != null) {
            courseId = getIntParam("courseId");
            lessonId = getIntParam("lessonId");
        }
        // Both ids must be positive; e.g. courseId 12 with lessonId 0 closes the page with the
        // parameter error toast.
        if (courseId > 0 && lessonId > 0) {
            if (LiveCommon.getInstance().isLogin()) {
                playLesson();
            } else {
                // 1001: request code of the login page
                LiveCommon.getInstance().login(PlaybackSchemeActivity.this, 1001);
            }
        } else {
            finish();
            ToastUtil.show("参数错误，进入页面失败!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled; a successful login resumes where onCreate left off.
        if (1001 == requestCode) {
            if (LiveCommon.getInstance().isLogin()) {
                playLesson();
            } else {
                ToastUtil.show("未登录，进入页面失败!");
                finish();
            }
        }
    }

    private void playLesson() {
        // If the top activity is already playing, this launch is dropped; with no top activity,
        // the check is skipped.
        Activity activity = LiveCommon.getTopActivity();
        if (null != activity) {
            boolean isInPlayback = ARouter.getInstance().navigation(TeachingUIService.class).isPlaying(activity);
            if (isInPlayback) {
                finish();
                ToastUtil.show("正在播放中!");
                return;
            }
        }
        final Lessondetail$Input input = Lessondetail$Input.buildInput(courseId, lessonId);
        final WaitingDialog dialog = WaitingDialog.show(PlaybackSchemeActivity.this, "数据获取中……");
        NetRequestHelper.request(PlaybackSchemeActivity.this,
                input,
                new NetResponseListener<Lessondetail>() {
                    @Override
                    public void onResponse(Lessondetail response) {
                        dialog.dismiss();
                        // The activity is not finished here; the details and the playback jump URL
                        // go to VideoPlayHelper with source "scheme".
                        PlayVideoInfo data = new PlayVideoInfo(response);
                        VideoPlayHelper.play(PlaybackSchemeActivity.this, data, response.jmpUrlForPlayback, "scheme");
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // The dialog is dismissed before the error toast and finish.
                        dialog.dismiss();
                        ToastUtil.show(error.getErrorCode().getErrorInfo());
                        finish();
                    }
                });

    }
}
