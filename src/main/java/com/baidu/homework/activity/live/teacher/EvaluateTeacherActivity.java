package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Studentreview$Input;
import com.baidu.homework.common.net.model.v1.Studentreviewact$Input;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Studentreview;
import com.baidu.homework.common.net.model.v1.Studentreviewact;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.homework.lib_lessondetail.R;

public class EvaluateTeacherActivity extends LiveBaseActivity implements View.OnClickListener {

    RatingBar ratingBar;
    Button submitButton;
    EditText evaluationEdit;

    TextView courseText;
    TextView teacherNameText;
    RecyclingImageView teacherAvatar;

    TextView descriptionText;
    Studentreview teacherReview;
    int courseId;
    int lessonId;
    int courseType;
    private InputMethodManager inputMethodManager;

    private String[] ratingLabels = {"太差啦", "不是很好", "一般啦", "还不错", "特别满意"};

    /**
     * Waiting dialog for the initial review load only. Submission creates its own dialog.
     */
    final DialogHelper loadingDialog5;

    public static Intent createIntent(Context context, int courseId, int lessonId, int courseType) {
        Intent intent = new Intent(context, EvaluateTeacherActivity.class);
        intent.putExtra("INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_LESSON_ID", lessonId);
        intent.putExtra("INPUT_COURSE_TYPE", courseType);
        return intent;
    }

    public EvaluateTeacherActivity() {
        super();
        loadingDialog5 = new DialogHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("INPUT_COURSE_ID", 0);
            lessonId = intent.getIntExtra("INPUT_LESSON_ID", 0);
            // Missing extras fall back to 0 for the course and lesson ids and to 2 for the course
            // type.
            courseType = intent.getIntExtra("INPUT_COURSE_TYPE", 2);
        }
        setContentView(R.layout.live_evaluate_teacher_activity);
        // The loading dialog cannot be dismissed by the user while the template loads.
        loadingDialog5.setAllowCancel(false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readListenerFlags();
        loadTeacherReview();

    }

    /**
     * Sets the title and binds views and listeners. It must run before loadTeacherReview, whose
     * callbacks write into these views.
     */
    private void readListenerFlags() {
        setTitle2("评价老师");
        setRightVisible(false);

        ratingBar = (RatingBar) findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(new EvaluateTeacherActivity$1(this));

        courseText = (TextView) findViewById(R.id.course_text);
        evaluationEdit = (EditText) findViewById(R.id.evaluation_edit);
        evaluationEdit.addTextChangedListener(new EvaluateTeacherActivity$2(this));

        submitButton = (Button) findViewById(R.id.evaluation_submit_btn);
        submitButton.setOnClickListener(this);
        teacherAvatar = (RecyclingImageView) findViewById(R.id.teacher_avatar);
        teacherNameText = (TextView) findViewById(R.id.teacher_name);
        descriptionText = (TextView) findViewById(R.id.evaluation_description_text);
    }


    private void loadTeacherReview() {

        loadingDialog5.showWaitingCancelable(EvaluateTeacherActivity.this, getString(R.string.live_base_teacher_common_loading_text), false);
        final long startTime = TimeUtils.currentTime();
        // startTime is kept so a failed request can be logged together with its start time.
        NetRequestHelper.request(EvaluateTeacherActivity.this, Studentreview$Input.buildInput(courseId, lessonId),
                new EvaluateTeacherActivity$3(this), new EvaluateTeacherActivity$4(this, startTime));
    }

    /**
     * 显示评分说明
     */
    void showRatingDescription(float rating) {
        // Until the template has loaded, rating changes show no description and cannot enable
        // submit.
        if (null != teacherReview) {
            // Maps the star rating to a 0-based index: 1.0 -> 0, 3.0 -> 2, and 0 also gives 0.
            // Fractions are truncated first, so 3.5 -> 2.
            int index = (int) rating;
            if (0 != index) {
                index -= 1;
            }
            String description = teacherReview.starList.get(index);
            descriptionText.setText(description);

            // Submit is enabled once the comment reaches wordCount characters, counted in UTF-16
            // units.
            if (evaluationEdit.getText().toString().length() >= teacherReview.wordCount) {
                submitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.evaluation_submit_btn) {

            // Hides the keyboard before the waiting dialog appears.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(evaluationEdit.getWindowToken(), 0);
            }
            // The text is captured here so the error handler logs exactly what was sent.
            final String evaluationEditString = evaluationEdit.getText().toString();
            final DialogHelper dialog = new DialogHelper();
            dialog.setAllowCancel(false);

            StatManager.sendEventParams("LIVE_CLICK_SUBMIT_JUDGEMENT", "courseId", courseId + "", "lessonId", lessonId + "");
            dialog.showWaitingResourceDefault(EvaluateTeacherActivity.this, R.string.live_base_teacher_common_loading_text);
            final long startTime = TimeUtils.currentTime();
            // The rating is sent truncated to a whole number.
            NetRequestHelper.request(EvaluateTeacherActivity.this, Studentreviewact$Input.buildInput(courseId, lessonId, (int) ratingBar.getRating(), "", evaluationEditString),
                    new EvaluateTeacherActivity$5(this, dialog),
                    new EvaluateTeacherActivity$6(this, evaluationEditString, startTime, dialog));
        }
    }
}
