/*
 * Confirmation screen shown after a teacher evaluation is submitted; it sets the title and closes
 * itself when the exit button is tapped.
 */
package com.baidu.homework.activity.live.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;
import android.view.View;

public class EvaluateSuccessActivity extends LiveBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, EvaluateSuccessActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_evaluate_success_activity);
        setTitleBarText("评价成功");

        // The listener holds the activity and only finishes it, which returns the user to the
        // screen below.
        findViewById(R.id.exit_btn).setOnClickListener(new ExitClickListener(this));
    }

    static class ExitClickListener implements View.OnClickListener {
        final EvaluateSuccessActivity outerActivity;

        ExitClickListener(final EvaluateSuccessActivity activity) {
            this.outerActivity = activity;
        }

        @Override
        public void onClick(final View view) {
            this.outerActivity.finish();
        }
    }
}
