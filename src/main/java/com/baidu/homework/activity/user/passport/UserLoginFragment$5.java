package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserLoginFragment$5 implements TextWatcher {
    final UserLoginFragment fragment;
    private int lastLength;
    private boolean formatPending;
    private int currentLength;
    private int spaceCount;
    private int insertedSpaces;

    UserLoginFragment$5(UserLoginFragment fragment) {
        this.fragment = fragment;
        lastLength = 0;
        formatPending = true;
        currentLength = 0;
        spaceCount = 0;
        insertedSpaces = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        spaceCount = 0;
        for (int i = 0; i < s.toString().length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入的内容变化的监听
        currentLength = s.length();
        // 输入的字符个数与原始长度不一样，并且当前长度超过3 就可以开始格式化了
        if (currentLength != lastLength && currentLength > 3) {
            formatPending = true;
        } else {
            formatPending = false;
        }

        int afterLen = currentLength - (count - before);
        if (currentLength >= 13 && afterLen < 13) {
            if (afterLen == 12) {
                fragment.loginButton.setEnabled(true);
            } else {
                fragment.loginButton.setEnabled(true);
            }
        }
        if (currentLength < 13 && afterLen >= 13) {
            // change the button status
            fragment.loginButton.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输入后的监听
        if (fragment.phoneInput.length() == 13) {
            if (fragment.phoneInput.getText().toString().charAt(0) == '1') {
                UserLoginFragment.cachedPhone = fragment.phoneInput.getText().toString();
            }
        }

        if (fragment.phoneInput.getText().length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.placeholderView.setVisibility(View.GONE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.placeholderView.setVisibility(View.VISIBLE);
        }

        // 防重入：replace 会再次调用当前方法
        if (formatPending) {
            int diff = currentLength - UserLoginFragment.lastTextLength;
            if (diff < 0) {
                fragment.isDeleting = true;
            } else {
                fragment.isDeleting = false;
            }
            UserLoginFragment.lastTextLength = currentLength;

            // 记录光标位置
            int index = fragment.phoneInput.getSelectionEnd();
            String str = s.toString().replaceAll(" ", "");
            StringBuffer sb = new StringBuffer(str);
            insertedSpaces = 0;
            int count = 1;
            for (int i = 0; i < str.length(); i++) {
                if (i == 2) {
                    sb.insert(i + count, " ");
                    count++;
                    insertedSpaces++;
                } else if (i == 6) {
                    sb.insert(i + count, " ");
                    count++;
                    insertedSpaces++;
                }
            }
            String resul = sb.toString();
            if (resul.endsWith(" ")) {
                resul = resul.substring(0, resul.length() - 1);
                insertedSpaces--;
            }

            // 将输入的内容设置到EdittText上
            s.replace(0, s.length(), resul);

            // 光标位置调整
            if(insertedSpaces>spaceCount) {
                index += (insertedSpaces - spaceCount);
            }
            if (index > s.length()) {
                index = s.length();
            } else if (index < 0 ) {
                index = 0;
            }
            if (index > 1 && s.charAt(index - 1) == ' ') {
                if (fragment.isDeleting) {
                    index--;
                } else {
                    index++;
                }
            }
            fragment.phoneInput.setSelection(index);
            formatPending = false;
        }
    }
}
