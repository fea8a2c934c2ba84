/*
 * Entry screen for a final exam. It loads one web page chosen by exam status into a cached hybrid
 * web view: the start page for status 1 and the answer card for status 2. The page's JavaScript
 * actions are routed to WebAction handlers, and the page can call the public startExam and
 * openAnswerCard, both of which launch FinalExamActivity with the same course, lesson and exam
 * record. A non-empty collection prompt, as passed by FinalExamActivity after a submit, triggers a
 * success toast.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.model.v1.Courseexamgetfinalexamurllist;
import com.baidu.homework.common.ui.widget.JsActionListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.homework.lib_lessondetail.R;
import com.syronix.cache.WebCacheManager;
import com.syronix.widget.CacheHybridWebView;
import com.syronix.widget.ErrorTipCacheHybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：期末考试activity
 */
public class FinalExamWelcomeActivity extends LiveBaseActivity {

    /**
     * Same key string as in FinalExamActivity, so the record passes unchanged between the two
     * screens.
     */
    private static final String INPUT_FINAL_EXAM_LIST = "input_final_exam_list";
    private Courseexamgetfinalexamurllist examInfo;
    private int courseId;
    private int lessonId;

    public static Intent createIntent(Context context,
                                      int courseId, int lessonId,Courseexamgetfinalexamurllist examList, String prompt){
        Intent intent = new Intent(context, FinalExamWelcomeActivity.class);
        intent.putExtra("course_id" , courseId);
        intent.putExtra("lesson_id" , lessonId);
        intent.putExtra(INPUT_FINAL_EXAM_LIST , examList);
        // Only whether the prompt is empty is read in onCreate; its text is never shown.
        intent.putExtra("COLLECTION_PROMPT" , prompt);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_base_homework_answer_card);
        setTitleRes(R.string.live_base_final_exam_title);

        Intent intent = getIntent();
        if (intent != null) {
            examInfo = (Courseexamgetfinalexamurllist) intent.getSerializableExtra(INPUT_FINAL_EXAM_LIST);
            courseId = intent.getIntExtra("course_id", 0);
            lessonId = intent.getIntExtra("lesson_id", 0);
        }
        loadAnswerCard();

        String prompt = intent.getStringExtra("COLLECTION_PROMPT");
        if (!TextUtils.isEmpty(prompt)) {
            ToastUtil.showRes(R.string.live_base_collection_success_info);
        }
    }

    private void loadAnswerCard() {
        final ErrorTipCacheHybridWebView webView = (ErrorTipCacheHybridWebView) findViewById(R.id.webview_live_base_homework_answer_card);
        final CacheHybridWebView trueHybridWebView = webView.getWebView();
        trueHybridWebView.setCacheStrategy(WebCacheManager.CacheStrategy.NORMAL);
        // Same routing as FinalExamActivity.onAction: the action name is looked up through
        // WEBACTIONMANAGER. A failed lookup or a JSONException drops the action.
        trueHybridWebView.setActionListener(new JsActionListener() {
            @Override
            public void onAction(String action, JSONObject param, JsCallback jsCallback) {
                Bundle actionBundle = new Bundle();
                actionBundle.putString("INPUT_ACTION", action);
                WebAction webAction = null;
                try {
                    webAction = (WebAction) LiveBaseActivity.routeFunctionWithBundle(Function.WEBACTIONMANAGER, actionBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(webAction != null){
                    try {
                        webAction.onAction(LiveCommon.getTopActivity(), param, jsCallback);
                    } catch (JSONException e) {
                        return;
                    }
                }
            }
        });
        // Statuses other than 1 and 2 leave the URL empty.
        String loadUrl = "";
        if(examInfo.status == 1){
            loadUrl = examInfo.examstartUrl;
        } else if(examInfo.status == 2){
            loadUrl = examInfo.answercardUrl;
        }
        trueHybridWebView.loadUrl(LiveCommon.sign(loadUrl));
    }

    /**
     * Replaces this screen with the answering screen, so back does not return here.
     */
    public void startExam() {
        startActivity( FinalExamActivity.createIntent(this, courseId, lessonId, examInfo) );
        finish();
    }

    /**
     * Keeps this screen on the back stack. It stores the chosen positions and status 2 in the
     * shared record, so FinalExamActivity opens at that subject and question with the collection
     * button.
     */
    public void openAnswerCard(int subjectPosition, int questionPosition){
        this.examInfo.subjectPosition = subjectPosition;
        this.examInfo.questionPosition = questionPosition;
        this.examInfo.status = 2;
        startActivity(FinalExamActivity.createIntent(this, courseId, lessonId, examInfo));
    }
}
