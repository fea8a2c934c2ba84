/*
 * After each edit, shows the length hint only while the trimmed text has 1 to 4 characters, then
 * has the activity refresh its submit button.
 */
package com.baidu.homework.activity.live.question;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.homework.lib_lessondetail.R;

/**
 * 输入变化时: 1到4个字显示字数提示, 并刷新提交按钮
 */
class InputTextWatcher implements TextWatcher {

    final SubmitQuestionActivity activity;

    InputTextWatcher(SubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so "  ab " counts as 2 and shows the hint, while spaces alone count as 0
        // and hide it.
        int len = s.toString().trim().length();
        activity.findViewById(R.id.live_submit_question_limit).setVisibility(
                len == 0 || len >= 5 ? View.GONE : View.VISIBLE);
        activity.updateSubmitButton();
    }
}
