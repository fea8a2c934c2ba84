package com.baidu.homework.activity.live.teacher;

import android.text.Editable;
import android.text.TextWatcher;

class EvaluateTeacherActivity$2 implements TextWatcher {
    final EvaluateTeacherActivity outerActivity;

    EvaluateTeacherActivity$2(final EvaluateTeacherActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // Submit follows the text length only once the template is loaded and a star is chosen.
        // Otherwise the button is left as it is. With wordCount 10, 9 characters disable it and 10
        // enable it.
        if (null != this.outerActivity.teacherReview && this.outerActivity.ratingBar.getRating() != 0.0f) {
            if (this.outerActivity.evaluationEdit.getText().toString().length() >= this.outerActivity.teacherReview.wordCount) {
                this.outerActivity.submitButton.setEnabled(true);
                return;
            }
            this.outerActivity.submitButton.setEnabled(false);
        }
    }
}
