package com.baidu.homework.activity.live.lesson.homework;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.Uploadfile;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.syronix.dialogs.WaitingDialog;

class HomeworkActivity$2 implements ResultCallback {
    final WaitingDialog dialog;
    final HomeworkActivity activity;

    HomeworkActivity$2(HomeworkActivity homeworkActivity, WaitingDialog waitingDialog) {
        this.activity = homeworkActivity;
        this.dialog = waitingDialog;
    }

    @Override
    public void callback(Object result) {
        onUploadResult((Uploadfile) result);
    }

    public void onUploadResult(Uploadfile uploadResult) {
        this.dialog.dismiss();
        if (uploadResult == null) {
            ToastUtil.show("图片上传失败");
        } else {
            ToastUtil.show("图片上传成功");
        }
    }
}
