/*
 * Opens a given exam for the script after asking the server whether the user has finished it. With
 * a non-empty examId and a logged-in user, it shows a cancelable waiting dialog and sends an
 * EvalutionCheckIsFinish request. A response with isFinish 2 opens the response url in a
 * WebActivity, any other non-null response opens PaperDetailActivity for the exam, and a network
 * error shows a toast. Logged-out users are sent to login with request code 10. An optional
 * sourceId is stored on this instance and in PaperDetailActivity.requestCode.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.EvalutionCheckIsFinish;
import com.baidu.homework.common.net.model.v1.EvalutionCheckIsFinish$Input;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入 一份指定的试卷内容
 * 需要异步返回 , 但是不需要传回内容
 */
public class GoToSpecificTestPaperAction extends WebAction {


    private static final String PAPER_EXAM_ID = "examId";
    private static final String PAPER_SOURCE_ID = "sourceId";
    /**
     * sourceId defaults to 199 and lives on the instance, so a value read on one call stays for
     * later calls. It is also copied into the static PaperDetailActivity.requestCode.
     */
    int sourceId = 199;


    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, JsCallback jsCallback) {
        try {
            if (activity != null && jsonObject.has(PAPER_EXAM_ID)) {
                final String examId = jsonObject.getString(PAPER_EXAM_ID);
                if (jsonObject.has(PAPER_SOURCE_ID)) {
                    try {
                        // getInt accepts a number or a numeric string. A non-numeric sourceId
                        // throws here and is only logged, which leaves sourceId and requestCode
                        // unchanged while the exam still opens.
                        sourceId = jsonObject.getInt(PAPER_SOURCE_ID);
                        PaperDetailActivity.requestCode = sourceId;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (!TextUtils.isEmpty(examId)) {
                    if (LoginManager.getInstance().isLoggedIn()) {
                        final DialogHelper dialogHelper = new DialogHelper();
                        //进入试卷, 展示载入提示框
                        dialogHelper.showWaitingCancelable(activity, activity.getString(R.string.load_paper_waiting), true);
                        EvalutionCheckIsFinish$Input input = EvalutionCheckIsFinish$Input.buildInput(examId, 1);
                        // The request uses the application context, while both listeners keep
                        // references to the activity and the dialog helper until a reply comes.
                        NetRequestHelper.request(BaseApplication.getApplication(), input,
                                new NetResponseListener<EvalutionCheckIsFinish>() {
                                    @Override
                                    public void onResponse(EvalutionCheckIsFinish response) {
                                        // A null response starts nothing, but the dialog is still
                                        // dismissed below.
                                        if (response != null) {
                                            if (response.isFinish == 2) {
                                                // sourceId is copied again when the response
                                                // arrives, so PaperDetailActivity sees the value
                                                // this instance read most recently, or 199 if no
                                                // call has set one.
                                                PaperDetailActivity.requestCode = sourceId;
                                                Intent intent = WebActivity.createIntent(activity, response.url);
                                                activity.startActivity(intent);
                                            } else {
                                                Intent intent = PaperDetailActivity.createFromSearchResultIntent(activity, examId);
                                                activity.startActivity(intent);
                                            }
                                        }
                                        dialogHelper.dismissWaiting();
                                    }
                                }, new NetErrorListener() {
                                    @Override
                                    public void onErrorResponse(NetError error) {
                                        dialogHelper.dismissWaiting();
                                        DialogHelper.showToast(BaseApplication.getApplication().getString(R.string.networkerror));
                                    }
                                });
                    } else {
                        // No request is sent for a logged-out user, and nothing in this class
                        // retries it after login.
                        LoginManager.getInstance().startPassportForResult(activity,10);
                    }
                }
            }
        } catch (JSONException e) {
            // Logs a failure to read examId; errors from sourceId are caught by the inner handler
            // instead.
            e.printStackTrace();
        }
    }
}
