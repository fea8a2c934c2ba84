/*
 * Sends a question with its course id, text and picture list, and reports the outcome to the
 * attached question page.
 */
package com.baidu.homework.activity.live.question;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Coursedayisubmitquestion;
import com.baidu.homework.common.net.model.v1.Coursedayisubmitquestion$Input;

/**
 * 提交问题(/course/dayi/submitquestion), 成功后打开问题详情
 */
class SubmitQuestionPresenter {

    private SubmitQuestionActivity view;

    /**
     * Must be called before submitQuestion; the page serves as the request's context and receives
     * every result call.
     */
    void attach(SubmitQuestionActivity view) {
        this.view = view;
    }

    void submitQuestion(long courseId, String content, String picList) {
        NetRequestHelper.sendRequest(view, Coursedayisubmitquestion$Input.buildInput(courseId, content, picList),
                new NetResponseListener<Coursedayisubmitquestion>() {
                    @Override
                    public void onResponse(Coursedayisubmitquestion response) {
                        // On success, loading ends, the page finishes with a positive result, then
                        // gets the new question id, or 0 if the response is null.
                        view.dismissLoading();
                        view.finishWithResult(true);
                        view.onQuestionSubmitted(response == null ? 0 : response.qid);
                    }
                }, new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // On failure the page also finishes, with a negative result, and then
                        // shows the error text.
                        view.dismissLoading();
                        view.finishWithResult(false);
                        view.showToast(error.getErrorCode().getErrorInfo());
                    }
                });
    }
}
