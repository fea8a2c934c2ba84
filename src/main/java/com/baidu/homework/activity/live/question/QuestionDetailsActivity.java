/*
 * Reads a question id and related values from its start intent, loads that question's detail once,
 * and lists the question with its replies. A successful response gets a new adapter built on the
 * activity's voice player, and the wait tip shows while the list holds at most one item. A failed
 * load only shows the error text as a toast.
 */
package com.baidu.homework.activity.live.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Getquestiondetail;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.livecommon.voice.controller.player.MediaVoicePlayer;
import com.homework.lib_lessondetail.R;

/**
 * 问题详情: 提问和老师的回答(/course/dayi/getquestiondetail)
 */
public class QuestionDetailsActivity extends LiveBaseActivity {

    /**
     * Extra keys shared by createIntent and onCreate; changing one side alone loses the value.
     */
    private static final String INPUT_QID = "INPUT_QID";
    private static final String INPUT_FROM_SUBMIT = "INPUT_FROM_SUBMIT";
    private static final String INPUT_COURSE_ID = "INPUT_COURSE_ID";
    private static final String INPUT_STUDENT_UID = "INPUT_STUDENT_UID";
    private static final String INPUT_TYPE = "INPUT_TYPE";

    long qid;
    long courseId;
    long studentUid;
    int type;
    boolean fromSubmit;
    ListView listView;
    TextView waitTip;
    /**
     * One player, created with the activity, is handed to the adapter built in loadDetail.
     */
    MediaVoicePlayer voicePlayer = new MediaVoicePlayer();

    public static Intent createIntent(Context context, long qid, boolean fromSubmit, long courseId, long studentUid, int type) {
        Intent intent = new Intent(context, QuestionDetailsActivity.class);
        intent.putExtra(INPUT_QID, qid);
        intent.putExtra(INPUT_FROM_SUBMIT, fromSubmit);
        intent.putExtra(INPUT_COURSE_ID, courseId);
        intent.putExtra(INPUT_STUDENT_UID, studentUid);
        intent.putExtra(INPUT_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras read as 0 or false, so a bare launch asks for question 0.
        qid = getIntent().getLongExtra(INPUT_QID, 0);
        fromSubmit = getIntent().getBooleanExtra(INPUT_FROM_SUBMIT, false);
        courseId = getIntent().getLongExtra(INPUT_COURSE_ID, 0);
        studentUid = getIntent().getLongExtra(INPUT_STUDENT_UID, 0);
        type = getIntent().getIntExtra(INPUT_TYPE, 0);
        // The layout is set before the view lookups and the load, since the response handler
        // writes into listView and waitTip.
        setContentView(R.layout.live_question_details_activity);
        setTitleRes(R.string.live_lesson_question_deatil);
        listView = (ListView) findViewById(R.id.live_question_details_list);
        waitTip = (TextView) findViewById(R.id.live_question_details_wait_tip);
        loadDetail();
    }

    private void loadDetail() {
        NetRequestHelper.sendRequest(this, Getquestiondetail.Input.buildInput(qid), new NetResponseListener<Getquestiondetail>() {
            @Override
            public void onResponse(Getquestiondetail response) {
                // A null response, or one that arrives after the screen has started closing, is
                // dropped.
                if (isFinishing() || response == null) {
                    return;
                }
                // 提问人是当前用户时为自己的问题(提问页传入的也是同一个值); 还没有回答时显示等待提示
                boolean isSelf = studentUid == LiveCommon.getInstance().getServerTime();
                // A new VoiceRecordList is made for the adapter, so it starts with no recording
                // state.
                listView.setAdapter(new QuestionDetailAdapter(response.questionList, new VoiceRecordList(), voicePlayer,
                        response.statusInfo, qid, isSelf, QuestionDetailsActivity.this));
                // Example: a list of one item keeps the tip visible, two or more hide it, and a
                // null list shows it.
                waitTip.setVisibility(response.questionList != null && response.questionList.size() > 1
                        ? android.view.View.GONE : android.view.View.VISIBLE);
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Only a toast; the request is not retried.
                ToastUtil.show(error.getErrorCode().getErrorInfo());
            }
        });
    }
}
