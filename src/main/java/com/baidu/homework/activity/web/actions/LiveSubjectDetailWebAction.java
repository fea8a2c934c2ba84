/*
 * Turns a list of exercise items from the page into SubjectDetailBean objects and opens the
 * exercise-detail screen through FunctionRouter for a result. The bundle carries the current URL,
 * the course and lesson ids, and the bean list. Strict getters are used, so a missing list or
 * currentUrl throws JSONException out of onAction and nothing opens. No reply is sent to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.net.model.v1.SubjectDetailBean;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSubjectDetailWebAction extends WebAction {

	/**
	 * Computed once when the class loads, so every launch from this action uses the same request
	 * code.
	 */
	private static final int REQUEST_CODE_EXERCISE_DETAIL = generateRequestCode();

	@Override
	public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
		ArrayList<SubjectDetailBean> subjectList = new ArrayList<SubjectDetailBean>();
		JSONArray jsonArray = params.getJSONArray("list");
		String currentUrl = params.getString("currentUrl");
		// An absent courseId or lessonId defaults to 0, while a present but non-numeric value
		// throws.
		int courseId = params.has("courseId") ? params.getInt("courseId") : 0;
		int lessonId = params.has("lessonId") ? params.getInt("lessonId") : 0;

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			SubjectDetailBean bean = new SubjectDetailBean();
			// Each field is copied only when present, so absent ones keep the bean's own defaults.
			if (jsonObject.has("url")) {
				bean.url = jsonObject.getString("url");
			}
			if (jsonObject.has("questionType")) {
				bean.questionType = jsonObject.getInt("questionType");
			}
			if (jsonObject.has("noteId")) {
				bean.noteId = jsonObject.getInt("noteId");
			}
			ArrayList<String> questionUrl = new ArrayList<String>();
			// Only question types 14 and 15 read questionUrl; every bean still gets a list, which
			// stays empty for other types.
			if (bean.questionType == 14 || bean.questionType == 15) {
				if (jsonObject.has("questionUrl")) {
					JSONArray arry = jsonObject.getJSONArray("questionUrl");
					for (int j = 0; j < arry.length(); j++) {
						questionUrl.add(arry.getString(j));
					}
				}
			}
			bean.questionUrl = questionUrl;
			subjectList.add(bean);
		}

		Bundle data = new Bundle();
		data.putString("INPUT_CURRENT_URL", currentUrl);
		data.putInt("course_id", courseId);
		data.putInt("lesson_id", lessonId);
		data.putSerializable("EXERCISE_DETAIL", subjectList);

		Intent intent = null;
		try {
			intent = FunctionRouter.createIntent(Function.EXERCISEDETAIL, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If routing fails, the error is printed and no screen opens.
		if (intent != null) {
			activity.startActivityForResult(intent, REQUEST_CODE_EXERCISE_DETAIL);
		}
	}
}
