/*
 * Shows a screen titled 问练习 with one button that leads to the senior-lesson screen for a course.
 * Course and lesson ids arrive as int extras under courseId and LESSONID; createIntent writes
 * them, router injection fills them, and onCreate reads them again with 0 as the default. onCreate
 * reads the ids before it wires the button, because the button setup logs a stat event that
 * carries both ids, so each creation logs that event once. A click logs a second event and
 * navigates by router path with the course id and a from value of homework.
 */
package com.baidu.homework.activity.live.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

@Route(path = "/basework/live/livequestionexplain")
public class LiveQuestionExplainActivity extends LiveBaseActivity implements android.view.View.OnClickListener {

    /**
     * Writes the same keys that router injection and initIntentData read.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId) {
        Intent intent = new Intent(context, LiveQuestionExplainActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("LESSONID", lessonId);
        return intent;
    }

    @Autowired(name = "LESSONID")
    public int lessonId;

    @Autowired(name = "courseId")
    public int courseId;

    private Button explainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_question_explain);
        setTitleBarText("问练习");
        // Must run before initExplainButton, whose stat event uses both ids.
        initIntentData();
        initExplainButton();
    }

    private void initExplainButton() {
        explainButton = (Button) findViewById(R.id.live_base_question_explain_bt);
        explainButton.setOnClickListener(this);
        StatManager.sendEventParams("LIVE_XIANGQING_RETURN_BUTTON_CLICKD","lessonId", "" + lessonId, "courseId", "" + courseId);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Overwrites the injected values, and a missing extra becomes 0.
        lessonId = intent.getIntExtra("LESSONID", 0);
        courseId = intent.getIntExtra("courseId", 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_base_question_explain_bt) {
            StatManager.sendEventParams("LIVE_LESSON_HOMEWORK_LIVE_CHECK_CLICKED", "lessonId", lessonId + "", "courseId", courseId + "");
            // The course id travels as an int under course_id, together with a from marker.
            ARouter.getInstance().build("/teachsenior/live/seniorlessonmain").withInt("course_id", courseId).withString("from", "homework").navigation();
        }
    }
}
