package com.baidu.homework.activity.live.teacher;

import android.widget.RatingBar;

class EvaluateTeacherActivity$1 implements RatingBar.OnRatingBarChangeListener {
    final EvaluateTeacherActivity outerActivity;

    EvaluateTeacherActivity$1(final EvaluateTeacherActivity activity) {
        this.outerActivity = activity;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
        // Only changes made by the user update the description. Programmatic changes are ignored.
        if (fromUser) {
            this.outerActivity.showRatingDescription(rating);
        }
    }
}
