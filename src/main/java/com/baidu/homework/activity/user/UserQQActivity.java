/*
 * Screen for binding a QQ number to the logged-in account. A string mode switches between submit
 * mode (an empty input box with a hint) and modify mode (the bound number shown as text). One
 * button serves both modes, so in modify mode it only switches back to submit mode. In submit
 * mode, input of 5 to 12 characters is sent to the server; on success the cached user info is
 * updated and saved, and the screen returns to modify mode.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.UserQQUpdate;
import com.baidu.homework.common.net.model.v1.UserQQUpdate$Input;
import com.baidu.homework.common.ui.dialog.DialogHelper;

public class UserQQActivity extends TitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserQQActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_qq);
        setRightText("我的QQ号");
        initViews();
    }

    EditText qqInput;
    private TextView qqValueView;
    private TextView errorView;
    private View hintView;
    private Button submitButton;

    private void initViews() {
        qqInput = (EditText) findViewById(R.id.user_set_qq);
        qqValueView = (TextView) findViewById(R.id.qq_value);
        errorView = (TextView) findViewById(R.id.qq_error_text);
        hintView = findViewById(R.id.qq_hint);
        submitButton = (Button) findViewById(R.id.qq_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        // Without cached user info the screen closes. Otherwise the stored qq picks the starting
        // mode, and an empty string means no number is bound.
        if (LoginManager.getInstance().getUserInfo() == null) {
            finish();
            return;
        }
        if ("".equals(LoginManager.getInstance().getUserInfo().qq))
            switchToSubmitMode();
        else
            showModifyMode(LoginManager.getInstance().getUserInfo().qq);
    }

    /**
     * Clears any previous input and hides the error, so a new entry starts fresh.
     */
    private void switchToSubmitMode() {
        mode = "submit";
        errorView.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.VISIBLE);
        qqInput.setText("");
        qqValueView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
    }

    /**
     * Holds "submit" or "modify"; set by the two mode methods and read in onSubmitClick.
     */
    private String mode;

    void showModifyMode(String qq) {
        mode = "modify";
        errorView.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.INVISIBLE);
        qqValueView.setVisibility(View.VISIBLE);
        qqValueView.setText(String.format(getResources().getString(R.string.user_qq_binded), qq));
        hintView.setVisibility(View.INVISIBLE);
        submitButton.setText("修改");
    }

    void onSubmitClick() {
        if (mode.equals("submit")) {
            // Counts characters, not digits: "1234" (length 4) shows the error and sends nothing,
            // while "12345" passes.
            int value = qqInput.getText().toString().length();
            if (value < 5 || value > 12) {
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            NetRequestHelper.request(this, UserQQUpdate$Input.buildInput(qqInput.getText().toString()),
                    new NetResponseListener<UserQQUpdate>() {
                        @Override
                        public void onResponse(UserQQUpdate response) {
                            handleUpdateSuccess(response);
                        }

                    }, new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // A failure shows the error's text as a toast and leaves submit mode
                            // and the input as they were.
                            DialogHelper.showToast(error.toString());
                        }
                    });
        } else if (mode.equals("modify")) {
            switchToSubmitMode();
        }
    }

    protected void handleUpdateSuccess(UserQQUpdate result) {
        // The response body is not read: the new qq is taken from the input box, written into the
        // cached UserInfo and saved, and modify mode then shows the saved value.
        UserInfo info = LoginManager.getInstance().getUserInfo();
        info.qq = qqInput.getText().toString();
        LoginManager.getInstance().saveUserInfo(info);
        showModifyMode(LoginManager.getInstance().getUserInfo().qq);
    }

}
