package com.baidu.homework.activity.live.lesson.homework;

import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;

class HomeworkActivity$4 implements DialogClickListener {
    final HomeworkActivity activity;

    HomeworkActivity$4(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override
    public void onClick(MDialog dialog, DialogAction which) {
        this.activity.submitAnswers();
    }
}
