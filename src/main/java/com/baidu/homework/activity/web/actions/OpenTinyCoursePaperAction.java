/*
 * Opens an assessment paper for an exam id sent from the web page, after asking the server whether
 * the user has already finished it. Logged-out users are sent to the login screen instead. A
 * missing or empty exam id does nothing. A cancelable waiting dialog covers the request. Both the
 * success listener and the error listener dismiss it, so both must keep that call.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.EvalutionCheckIsFinish;
import com.baidu.homework.common.net.model.v1.EvalutionCheckIsFinish$Input;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenTinyCoursePaperAction extends WebAction {
	private static final String PAPER_EXAM_ID = "examId";

	@Override
	public void onAction(final Activity activity, JSONObject jsonObject, final JsCallback callback) {
		try {
			if (activity != null && jsonObject.has(PAPER_EXAM_ID)) {
				final String examId = jsonObject.getString(PAPER_EXAM_ID);
				if (!TextUtils.isEmpty(examId)) {
					if (LoginManager.getInstance().isLoggedIn()) {
						final DialogHelper dialogHelper = new DialogHelper();
						dialogHelper.showWaitingCancelable(activity, activity.getString(R.string.paper_check_submit_waiting), true);
						NetRequestHelper.request(BaseApplication.getApplication(), 
								EvalutionCheckIsFinish$Input.buildInput(examId, 2),
								new NetResponseListener<EvalutionCheckIsFinish>() {
									
									@Override
									public void onResponse(EvalutionCheckIsFinish result) {
										if (result != null) {
											// 已经测评过的
											if (result.isFinish == 2) {
												activity.startActivity(WebActivity.createIntent(activity, result.url));
											} else {
												activity.startActivity(PaperDetailActivity.createFromTinyCourseIntent(activity, examId));
											}
										}
										// This also runs when the result is null, which closes the
										// dialog and leaves the user on the current page.
										dialogHelper.dismissWaiting();
									}
								}, 
								new NetErrorListener() {
									
									@Override
									public void onErrorResponse(NetError error) {
										dialogHelper.dismissWaiting();
										DialogHelper.showToast(BaseApplication.getApplication().getString(
												R.string.paper_check_submit_failed));
									}
								});
					} else {
						LoginManager.getInstance().startPassportForResult(activity, 10);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
