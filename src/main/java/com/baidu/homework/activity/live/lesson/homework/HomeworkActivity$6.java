package com.baidu.homework.activity.live.lesson.homework;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.Submitexercise;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;

import org.json.JSONArray;
import com.baidu.homework.common.net.model.v1.Submitexercise$Input;

class HomeworkActivity$6 extends NetErrorListener {
    final JSONArray answerArray;
    final HomeworkActivity activity;
    final long startTime;

    HomeworkActivity$6(HomeworkActivity homeworkActivity, JSONArray jSONArray, long j) {
        this.activity = homeworkActivity;
        this.answerArray = jSONArray;
        this.startTime = j;
    }

    @Override
    public void onErrorResponse(NetError error) {
        LiveStatLogger.logNetError(Submitexercise$Input.buildInput(this.activity.courseId, this.activity.lessonId, this.answerArray.toString(), 2, 0, 0L).toString(), error, this.startTime);
        ToastUtil.show(error.getErrorCode().getErrorInfo());
    }
}
