/*
 * Screen where a student rates the teacher of one lesson. onCreate reads the course and lesson ids
 * from the intent and requests review data, showing a non-cancelable waiting dialog. The response
 * fills in teacherReview, which supplies the star descriptions and the minimum text length and
 * gates every enabling rule. The star bar and the text watcher enable submit when a rating is set
 * and the text reaches wordCount. Submitting sends the rating and text; on success it opens
 * EvaluateSuccessActivity, sets RESULT_OK and finishes, while each network error is logged with
 * its request and start time and shown as a toast.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;

public class EvaluateTeacherActivity extends LiveBaseActivity implements View.OnClickListener {

    RatingBar ratingBar;
    Button submitButton;
    EditText evaluationEdit;

    TextView courseText;
    TextView teacherNameText;
    RecyclingImageView teacherAvatar;

    TextView descriptionText;
    /**
     * Null until the review request succeeds; showRatingDescription and the text watcher do
     * nothing while it is null.
     */
    Studentreview teacherReview;
    int courseId;
    int lessonId;
    int courseType;
    private InputMethodManager inputMethodManager;

    private String[] ratingLabels = {"太差啦", "不是很好", "一般啦", "还不错", "特别满意"};

    /**
     * Final, so it is created in the constructor and exists before onCreate uses it.
     */
    final DialogHelper waitingDialog;

    /**
     * The three ints travel as extras and are read back in onCreate under the same keys.
     */
    public static Intent createIntent(Context context, int courseId, int lessonId, int courseType) {
        Intent intent = new Intent(context, EvaluateTeacherActivity.class);
        intent.putExtra("INPUT_COURSE_ID", courseId);
        intent.putExtra("INPUT_LESSON_ID", lessonId);
        intent.putExtra("INPUT_COURSE_TYPE", courseType);
        return intent;
    }

    public EvaluateTeacherActivity() {
        super();
        waitingDialog = new DialogHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("INPUT_COURSE_ID", 0);
            lessonId = intent.getIntExtra("INPUT_LESSON_ID", 0);
            // Missing ids default to 0 and a missing course type to 2.
            courseType = intent.getIntExtra("INPUT_COURSE_TYPE", 2);
        }
        setContentView(R.layout.live_evaluate_teacher_activity);
        waitingDialog.setAllowCancel(false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        // Called after initViews because the response handler writes straight into the bound
        // views.
        loadTeacherReview();

    }

    private void initViews() {
        setTitleBarText("评价老师");
        setRightVisible(false);

        ratingBar = (RatingBar) findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        courseText = (TextView) findViewById(R.id.course_text);
        evaluationEdit = (EditText) findViewById(R.id.evaluation_edit);
        evaluationEdit.addTextChangedListener(new EvaluationTextWatcher(this));

        submitButton = (Button) findViewById(R.id.evaluation_submit_btn);
        submitButton.setOnClickListener(this);
        teacherAvatar = (RecyclingImageView) findViewById(R.id.teacher_avatar);
        teacherNameText = (TextView) findViewById(R.id.teacher_name);
        descriptionText = (TextView) findViewById(R.id.evaluation_description_text);
    }


    private void loadTeacherReview() {

        waitingDialog.showWaitingCancelable(EvaluateTeacherActivity.this, getString(R.string.live_base_teacher_common_loading_text), false);
        // Kept so the error listener can log how long the failed request took.
        final long startTime = TimeUtils.currentTime();
        NetRequestHelper.request(EvaluateTeacherActivity.this, Studentreview$Input.buildInput(courseId, lessonId),
                new TeacherReviewResponseListener(this), new TeacherReviewErrorListener(this, startTime));
    }

    /**
     * 显示评分说明
     */
    void showRatingDescription(float rating) {
        if (null != teacherReview) {
            // Stars map to starList positions by subtracting one, and 0 also maps to 0: a rating
            // of 3.5 truncates to 3 and reads index 2, while 0 and 1 both read index 0.
            int index = (int) rating;
            if (0 != index) {
                index -= 1;
            }
            String description = teacherReview.starList.get(index);
            descriptionText.setText(description);

            // Only enables the button here; disabling when the text is too short is handled by the
            // text watcher.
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
            // Captured once so the error listener logs exactly the text that was sent.
            final String evaluationEditString = evaluationEdit.getText().toString();
            // A new dialog per submit, passed to both listeners so whichever one runs dismisses
            // it.
            final DialogHelper dialog = new DialogHelper();
            dialog.setAllowCancel(false);

            StatManager.sendEventParams("LIVE_CLICK_SUBMIT_JUDGEMENT", "courseId", courseId + "", "lessonId", lessonId + "");
            dialog.showWaitingResourceDefault(EvaluateTeacherActivity.this, R.string.live_base_teacher_common_loading_text);
            final long startTime = TimeUtils.currentTime();
            // The rating is truncated to whole stars, so 4.5 is sent as 4.
            NetRequestHelper.request(EvaluateTeacherActivity.this, Studentreviewact$Input.buildInput(courseId, lessonId, (int) ratingBar.getRating(), "", evaluationEditString),
                    new SubmitRatingResponseListener(this, dialog),
                    new SubmitRatingErrorListener(this, evaluationEditString, startTime, dialog));
        }
    }

    static class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        final EvaluateTeacherActivity outerActivity;

        RatingChangeListener(final EvaluateTeacherActivity activity) {
            this.outerActivity = activity;
        }

        @Override
        public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
            // Ignores changes made in code and reacts only to touches.
            if (fromUser) {
                this.outerActivity.showRatingDescription(rating);
            }
        }
    }

    static class EvaluationTextWatcher implements TextWatcher {
        final EvaluateTeacherActivity outerActivity;

        EvaluationTextWatcher(final EvaluateTeacherActivity activity) {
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
            // With no review data or a zero rating the button state is left as it is.
            if (null != this.outerActivity.teacherReview && this.outerActivity.ratingBar.getRating() != 0.0f) {
                // Length is compared with the server's wordCount: with wordCount 10, nine
                // characters disable submit and ten enable it.
                if (this.outerActivity.evaluationEdit.getText().toString().length() >= this.outerActivity.teacherReview.wordCount) {
                    this.outerActivity.submitButton.setEnabled(true);
                    return;
                }
                this.outerActivity.submitButton.setEnabled(false);
            }
        }
    }

    static class TeacherReviewResponseListener extends NetResponseListener {
        final EvaluateTeacherActivity outerActivity;

        TeacherReviewResponseListener(final EvaluateTeacherActivity activity) {
            this.outerActivity = activity;
        }

        @Override
        public void onResponse(final Object response) {
            // The request was built from Studentreview$Input, so the response is cast to
            // Studentreview.
            this.bindTeacherReview((Studentreview)response);
        }

        /**
         * 初始化页面数据
         */
        public void bindTeacherReview(final Studentreview teacherReview) {
            // Dismisses the shared waitingDialog shown in loadTeacherReview; after this line the
            // review is stored and the views are filled.
            this.outerActivity.waitingDialog.dismissWaiting();
            this.outerActivity.teacherReview = teacherReview;
            // The gray oval drawable serves as both the placeholder and the error image, and the
            // avatar is cropped to a circle.
            this.outerActivity.teacherAvatar.bind(StringUtils.formatUrl(teacherReview.teacherAvatar), R.drawable.live_base_teacher_avatar_gray_oval_bg, R.drawable.live_base_teacher_avatar_gray_oval_bg, new com.android.volley.toolbox.CircleTransformation());
            this.outerActivity.teacherNameText.setText(teacherReview.teacherName);
            this.outerActivity.courseText.setText(teacherReview.topText);
        }
    }

    static class TeacherReviewErrorListener extends NetErrorListener {
        final EvaluateTeacherActivity outerActivity;
        final long startTime;

        TeacherReviewErrorListener(final EvaluateTeacherActivity activity, final long startTime) {
            this.outerActivity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onErrorResponse(final NetError netError) {
            // The input is rebuilt from the current ids so the log records which request failed.
            LiveStatLogger.logNetError(Studentreview$Input.buildInput(this.outerActivity.courseId, this.outerActivity.lessonId).toString(), netError, this.startTime);
            this.outerActivity.waitingDialog.dismissWaiting();
            DialogHelper.showToastWithFlag(this.outerActivity, netError.getErrorCode().getErrorInfo(), false);
        }
    }

    static class SubmitRatingResponseListener extends NetResponseListener {
        final EvaluateTeacherActivity outerActivity;

        final DialogHelper dialog;

        SubmitRatingResponseListener(final EvaluateTeacherActivity activity, final DialogHelper dialog) {
            this.outerActivity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onResponse(final Object response) {
            this.onSubmitSuccess((Studentreviewact)response);
        }

        /**
         * Opens the success screen before finishing, so it replaces this one; RESULT_OK tells the
         * caller the evaluation went through.
         */
        public void onSubmitSuccess(final Studentreviewact result) {
            this.dialog.dismissWaiting();
            this.outerActivity.startActivity(EvaluateSuccessActivity.createIntent(this.outerActivity));
            this.outerActivity.setResult(RESULT_OK);
            this.outerActivity.finish();
        }
    }

    static class SubmitRatingErrorListener extends NetErrorListener {
        final EvaluateTeacherActivity outerActivity;

        final String evaluationEditString;
        final long startTime;
        final DialogHelper dialog;

        SubmitRatingErrorListener(final EvaluateTeacherActivity activity, final String evaluationEditString, final long startTime, final DialogHelper dialog) {
            this.outerActivity = activity;
            this.evaluationEditString = evaluationEditString;
            this.startTime = startTime;
            this.dialog = dialog;
        }

        @Override
        public void onErrorResponse(final NetError netError) {
            // The rating is read again at failure time, while the text comes from the snapshot
            // taken at submit.
            LiveStatLogger.logNetError(Studentreviewact$Input.buildInput(this.outerActivity.courseId, this.outerActivity.lessonId, (int)this.outerActivity.ratingBar.getRating(), "", this.evaluationEditString).toString(), netError, this.startTime);
            this.dialog.dismissWaiting();
            // Unlike the loading error, this uses the plain toast without the activity context.
            DialogHelper.showToast(netError.getErrorCode().getErrorInfo());
        }
    }
}
