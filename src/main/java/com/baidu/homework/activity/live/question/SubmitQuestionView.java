/*
 * Calls the question page receives when a submission ends, whether it succeeded or failed.
 */
package com.baidu.homework.activity.live.question;

/**
 * 提问页: SubmitQuestionPresenter提交后回调
 */
interface SubmitQuestionView {

    void onQuestionSubmitted(long queryId);

    void showToast(String msg);

    void dismissLoading();

    void finishWithResult(boolean succeeded);
}
