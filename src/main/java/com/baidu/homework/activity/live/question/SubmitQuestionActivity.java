/*
 * Screen where the user writes a question, optionally with pictures, and submits it. On creation
 * it wires the input, a touch listener and PicManager, then loads a description text from the
 * network. The submit button checks for at least 5 trimmed characters and passes the text and a
 * JSON list of image sizes to SubmitQuestionPresenter. The presenter is attached to this activity
 * as its SubmitQuestionView. Leaving with unsaved text or pictures asks for confirmation first,
 * and results are reported with code 4099.
 */
package com.baidu.homework.activity.live.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.homework.lib_lessondetail.R;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getaskquestiondesc;
import com.baidu.homework.common.net.model.v1.Getaskquestiondesc$Input;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户提问
 */
public class SubmitQuestionActivity extends LiveBaseActivity implements SubmitQuestionView {

    /**
     * Extra key for the course id; createIntent stores an int under it, and onCreate reads it back
     * with getIntExtra, defaulting to 0.
     */
    private static final String COURSE_ID = "com.baidu.homework.activity.live.lesson.question.SubmitQuestionActivity.COURSE_ID";

    private final int maxLength = 300;

    /**
     * Holds the description request started by loadQuestionDesc; onDestroy cancels it.
     */
    private Request submitRequest;

    /**
     * Sends the question; the SubmitQuestionView methods below are the callbacks this activity
     * implements for it.
     */
    SubmitQuestionPresenter presenter;
    DialogHelper dialog;
    SwitchListViewUtil listViewUtil;
    InputMethodManager inputMethodManager;
    long courseId;

    ImageView addPicButton;
    ImageView deleteButton;
    EditText inputEdit;
    TextView addPicText;
    TextView descriptionText;

    private PicManager picManager;

    public static Intent createIntent(Context context, int courseId) {
        Intent intent = new Intent();
        intent.putExtra(COURSE_ID, courseId);
        intent.setClass(context, SubmitQuestionActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presenter and picManager are created only if absent, and the presenter is attached
        // before super.onCreate runs.
        if (presenter == null) {
            presenter = new SubmitQuestionPresenter();
        }
        if (picManager == null) {
            picManager = new PicManager();
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter.attach(this);
        super.onCreate(savedInstanceState);
        dialog = new DialogHelper();
        // Read as an int and widened to long; loadQuestionDesc casts it back to int.
        courseId = getIntent().getIntExtra(COURSE_ID, 0);
        setContentView(R.layout.activity_submit_question);
        setTitleRes(R.string.live_question_edit_title);
        setRightTextWithColor(getString(R.string.live_question_edit_right_submit),R.color.live_common_text_color);

        listViewUtil = new SwitchListViewUtil(this, findViewById(R.id.live_submit_question_container));
        initViews();
    }

    private void initViews() {
        addPicButton = (ImageView) findViewById(R.id.live_submit_question_add_pic);
        deleteButton = (ImageView) findViewById(R.id.live_submit_question_delete);
        inputEdit = (EditText) findViewById(R.id.live_submit_question_input);
        addPicText = (TextView) findViewById(R.id.live_submit_question_add_pic_text);
        descriptionText = (TextView) findViewOf(R.id.live_base_work_question_description_text);


        // 初始化布局
        inputEdit.clearFocus();
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        // The limit hint shows only for 1 to 4 trimmed characters; empty text or 5 or more
        // characters hide it. For example, "abc" shows it.
        int len = inputEdit.getText().toString().trim().length();
        findViewById(R.id.live_submit_question_limit).setVisibility(
                len == 0 || len >= 5 ? View.GONE : View.VISIBLE);
        setupTouchListener();
        picManager.attach(this, findViewById(R.id.live_submit_question_container));
        loadQuestionDesc();
    }

    private void setupTouchListener() {
        View touchInterceptView = findViewById(R.id.live_submit_question_container);
        touchInterceptView.setOnTouchListener(new ContainerTouchListener(this, touchInterceptView));
    }

    @Override
    public void onRightButtonClicked(View view) {
        final String content = inputEdit.getText().toString().trim();
        // Trimmed text under 5 characters only shows a toast. Otherwise a cancelable waiting
        // dialog opens and the presenter receives the course id, the trimmed text and the image
        // JSON.
        if (!isInputValid()) {
            ToastUtil.show("提示文字描述超过5个字才能提交哦");
        } else {
            dialog.showWaitingCancelable(this, "提交中...", true);
            presenter.submitQuestion(courseId, content, buildImageSizes());
        }
    }

    /**
     * Shows the loading view, then switches to the main view on success and on failure alike. The
     * description changes only when the response has a non-empty question, and failures are logged
     * with the elapsed time.
     */
    private void loadQuestionDesc() {
        listViewUtil.showView(SwitchListViewUtil.ViewType.LOADING_VIEW);
        final long start = TimeUtils.getCurrentTime();
        final Getaskquestiondesc$Input input = Getaskquestiondesc$Input.buildInput((int) courseId);
        submitRequest = NetRequestHelper.sendRequest(this, input, new NetResponseListener<Getaskquestiondesc>() {
            @Override
            public void onResponse(Getaskquestiondesc response) {
                listViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
                if (response != null && !TextUtils.isEmpty(response.question)) {
                    descriptionText.setText(response.question);
                }
            }
        } , new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                LiveStatLogger.logNetError(input.toString(), error, start);
                listViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
            }
        });
    }

    /**
     * Each picture entry whose value is an Object[] of exactly three items becomes {pid, width,
     * height}, in map iteration order; other entries are skipped. A null map gives "", and an
     * empty map gives "[]". One entry {"p1", 640, 480} gives
     * [{"pid":"p1","width":640,"height":480}]. A JSONException returns "", since the string is set
     * only after the loop.
     */
    String buildImageSizes() {
        Map pics = picManager.getPics();
        String image_sizes = "";
        try {
            JSONArray imgArray = new JSONArray();
            if (pics != null) {
                for (Map.Entry entry : (Set<Map.Entry>) pics.entrySet()) {
                    Object[] pic = (Object[]) entry.getValue();
                    if (pic != null && pic.length == 3) {
                        JSONObject imgObject = new JSONObject();
                        imgObject.put("pid", pic[0]);
                        imgObject.put("width", pic[1]);
                        imgObject.put("height", pic[2]);
                        imgArray.put(imgObject);
                    }
                }
                image_sizes = imgArray.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return image_sizes;
    }

    /**
     * Enables the submit text and colors it with the title color only when the input is valid;
     * otherwise it is disabled and shown in the plain text color.
     */
    void updateSubmitButton() {
        final TextView rightText = (TextView) getRightTextView();
        rightText.setEnabled(isInputValid());
        rightText.setTextColor(isInputValid() ? getResources().getColor(R.color.live_common_text_title_color) : getResources().getColor(R.color.live_common_text_color));
    }

    /**
     * For example, "  abcd " trims to 4 characters and fails.
     */
    boolean isInputValid() {
        return inputEdit.getText().toString().trim().length() >= 5;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to picManager, and super is not called.
        picManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onQuestionSubmitted(long queryId) {
        // Does nothing if the activity is already finishing. Otherwise it opens
        // QuestionDetailsActivity for the new queryId with this course and the server time, then
        // closes this screen.
        if (!isFinishing()) {
            startActivity(QuestionDetailsActivity.createIntent(this, queryId, true, courseId,
                    LiveCommon.getInstance().getServerTime(), 3));
            finish();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing()) {
            dialog.dismissWaiting();
        }
    }

    @Override
    public void finishWithResult(boolean succeeded) {
        // Only sets result code 4099 with the success flag; it does not finish the activity.
        Intent intent = new Intent();
        intent.putExtra("quest_code_submit_question_param", succeeded);
        setResult(4099, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the description request if one was sent; the submission itself goes through the
        // presenter.
        if (submitRequest != null) {
            submitRequest.cancel();
        }
    }

    @Override
    public void onLeftButtonClicked(View v) {
        confirmExit();
    }

    /**
     * With no trimmed text and no pictures, super.onBackPressed closes the screen directly,
     * bypassing this class's override so the call does not loop. Otherwise a dialog asks first:
     * the right button finishes, and the left one keeps editing.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())
                && (picManager.getPics() == null
                || picManager.getPics().size() == 0)) {
            super.onBackPressed();
        } else {
            new DialogHelper().showMessageDialogNoTitle(this, getString(R.string.common_cancel), getString(R.string.common_ok),
                    new DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            // do nothing
                        }

                        @Override
                        public void OnRightButtonClick() {
                            SubmitQuestionActivity.this.finish();
                        }
                    }, getString(R.string.live_question_edit_if_abandon_question));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first sets a failed result, so leaving this way reports false; the left title
        // button skips this step and goes straight to confirmExit.
        Intent intent = new Intent();
        intent.putExtra("quest_code_submit_question_param", false);
        setResult(4099, intent);
        confirmExit();
    }


}
