package com.baidu.homework.activity.user.passport.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves each character typed into the hidden input into the next box of the VerificationCodeView,
 * then empties the input again.
 */
class CodeTextWatcher implements TextWatcher {
    final VerificationCodeView view;

    CodeTextWatcher(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null || editable.length() == 0) {
            return;
        }
        String text = editable.toString();
        view.codeInput.setText("");
        for (int i = 0; i < text.length() && !view.full; i++) {
            view.appendChar(String.valueOf(text.charAt(i)));
        }
    }
}
