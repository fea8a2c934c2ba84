/*
 * Click handler for an answer's delete button. It asks the owning adapter's page to delete the
 * answer's first picture, and does nothing when the answer has no pictures.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.view.View;

import com.baidu.homework.common.net.model.v1.Getexerciselistv1.ListItem.Result.Answer;

class AnswerDeleteListener implements View.OnClickListener {
    final ResultAdapter owner;
    final Answer answer;

    AnswerDeleteListener(ResultAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        if (answer.pic != null && answer.pic.size()>0) {
            owner.page.deletePic(answer.pic.get(0));
        }
    }
}
