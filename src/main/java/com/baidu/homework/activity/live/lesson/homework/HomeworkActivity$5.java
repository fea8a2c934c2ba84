package com.baidu.homework.activity.live.lesson.homework;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Submitexercise;
import com.baidu.homework.livecommon.util.ToastUtil;

class HomeworkActivity$5 extends NetResponseListener {
    final HomeworkActivity activity;

    HomeworkActivity$5(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override
    public void onResponse(Object response) {
        onSubmitSuccess((Submitexercise) response);
    }

    public void onSubmitSuccess(Submitexercise ret) {
        ToastUtil.show("答案提交了");
        ToastUtil.showWithDelta(ret.scoreInfo.comment, ret.scoreInfo.score);
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
