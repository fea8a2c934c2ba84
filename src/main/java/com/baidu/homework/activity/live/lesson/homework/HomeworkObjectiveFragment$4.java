package com.baidu.homework.activity.live.lesson.homework;

import android.view.View;

class HomeworkObjectiveFragment$4 implements View.OnClickListener {
    final HomeworkObjectiveFragment fragment;

    HomeworkObjectiveFragment$4(HomeworkObjectiveFragment homeworkObjectiveFragment) {
        this.fragment = homeworkObjectiveFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getHomeworkActivity().checkAndSubmit();
    }
}
