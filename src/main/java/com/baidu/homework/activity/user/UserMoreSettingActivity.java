/*
 * Account settings screen with two tappable rows (set or modify password, and clear cache), a
 * logout button and a hidden debug entry. The rows are built once in onCreate and share one click
 * listener, which dispatches on the string resource id stored as each row's tag. onResume and the
 * password screen's result refresh the password row's label from the verify-code login switch. The
 * password path either opens the set-password screen directly or first checks the current password
 * on the server through a dialog, using a shared waiting dialog whose cancellation cancels the
 * pending request. onCreate and onResume send a logged-out user to the login screen.
 */
package com.baidu.homework.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.user.passport.ModifyPasswordActivity;
import com.baidu.homework.activity.user.passport.VerifyCodeLoginSwitch;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck$Input;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.debug.DebugActivity;
import com.telvonia.flip.common.FlipUrls;
import com.telvonia.flip.lib.download.DownLoadPaths;

import java.io.File;
import java.lang.reflect.Field;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserMoreSettingActivity extends TitleActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, UserMoreSettingActivity.class);
    }

    /**
     * With CLEAR_TOP, if an instance of this screen is already in the task, the activities above
     * it are finished instead of a second copy being stacked on top.
     */
    public static Intent createClearTopIntent(Context context) {
        Intent intent = new Intent(context, UserMoreSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Shared by the logout, clear-cache and password dialogs; onDestroy may set it to null after
     * dismissing a view dialog that is still showing.
     */
    DialogHelper dialogManager = new DialogHelper();

    private Button logoutButton;
    /**
     * Asks for confirmation first: only the right-hand "退出" button logs out and opens login, and
     * the left-hand handler does nothing further.
     */
    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogManager.showMessageDialog(UserMoreSettingActivity.this, "退出确认", "取消", "退出", new DialogButtonListener() {

                @Override
                public void OnLeftButtonClick() {

                }

                @Override
                public void OnRightButtonClick() {
                    LoginManager.getInstance().logout(true);
                    gotoLogin();
                }

            }, "确定退出此账号？");
        }
    };

    private View.OnClickListener menuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each row's tag is the Integer string id set in initMenuItems, so the cast holds for
            // rows built there; any other id falls to default and does nothing.
            switch ((Integer) v.getTag()) {
                case R.string.user_account_set_password:
                    if (!VerifyCodeLoginSwitch.isVerifyCodeLoginEnabled()) {
                        // Request code 45 is matched in onActivityResult to refresh the row label
                        // when the password screen returns.
                        startActivityForResult(ModifyPasswordActivity.createSetIntent(UserMoreSettingActivity.this), 45);
                    } else {
                        // With verify-code login on, the current password is confirmed against the
                        // server before the modify screen opens.
                        showPasswordVerifyDialog();
                    }
                    break;
                case R.string.user_account_clear_cache:
                    showClearCacheDialog();
                    break;
                default:
                    break;
            }
        }
    };

    final void gotoLogin() {
        FlipUrls.startLogin(this);
    }

    /**
     * Array order is the row order on screen; one divider is placed between consecutive entries.
     */
    private int[] menuTextIds = new int[]{
            R.string.user_account_set_password, R.string.user_account_clear_cache
    };

    /**
     * Reloaded from LoginManager each time updatePasswordStatus runs.
     */
    UserInfo userInfo;
    /**
     * Set by initMenuItems to the password row's text view; updatePasswordStatus relies on it, so
     * initMenuItems must run first, as it does in onCreate before onResume.
     */
    private TextView passwordStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more_setting);
        setRightText(R.string.h5_whale_game_see_ranking);
        // The rows are built even when logged out: onResume fills the password row once the user
        // comes back logged in.
        if (!LoginManager.getInstance().isLoggedIn()) {
            gotoLogin();
        }
        initMenuItems();
        logoutButton = (Button) findViewById(R.id.user_logout_button);
        logoutButton.setOnClickListener(logoutListener);
        setupDebugEntry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back here still logged out opens login again and
        // skips the label refresh.
        if (!LoginManager.getInstance().isLoggedIn()) {
            gotoLogin();
            return;
        }
        updatePasswordStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes for any result code, including a cancelled password screen.
        if (requestCode == 45) {
            updatePasswordStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updatePasswordStatus() {
        userInfo = LoginManager.getInstance().getUserInfo();
        // With no cached user info the screen closes instead of showing a label.
        if (userInfo == null) {
            finish();
            return;
        }

        // Verify-code login on shows the set-password text; off shows the modify-password text.
        passwordStatusView.setText(VerifyCodeLoginSwitch.isVerifyCodeLoginEnabled() ? getString(R.string.user_account_set_password) : getString(R.string.user_account_modify_password));

    }

    public void initMenuItems() {
        TableLayout mTableLayout = (TableLayout) findViewById(R.id.table_settings);
        for (int i = 0; i < menuTextIds.length; ++i) {
            // Inflated with a null parent, so the row's layout params are the defaults the table
            // supplies in addView.
            View item = LayoutInflater.from(this).inflate(R.layout.user_more_settings_item, null);
            TextView textView = (TextView) item.findViewById(R.id.text);
            if (menuTextIds[i] == R.string.user_account_set_password)
                passwordStatusView = textView;
            textView.setText(menuTextIds[i]);
            // The tag is the dispatch key read by menuItemClickListener.
            item.setTag(menuTextIds[i]);
            item.setOnClickListener(menuItemClickListener);
            mTableLayout.addView(item);
            // Skipping the last index puts dividers only between rows: two entries give one
            // divider.
            if (i != menuTextIds.length - 1) {
                View divider = new View(this);
                // Full width, 1 pixel tall, inset 15dp from the left.
                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = ScreenUtils.dpToPx(15.0F);
                divider.setBackgroundColor(getResources().getColor(R.color.divider));
                divider.setLayoutParams(params);
                mTableLayout.addView(divider);
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Dismisses a view dialog still on screen before the window goes away; any exception
            // is only logged, so super.onDestroy still runs.
            if (dialogManager != null && dialogManager.isViewDialogShowing()) {
                dialogManager.dismissViewDialog();
                dialogManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * *****进入debug模式
     */

    int debugClickThreshold = 8;

    /**
     * Opens DebugActivity after debugClickThreshold (8) taps on the scroll view, each tap within
     * 300 ms of the previous one. The count lives in the view's tag, and a delayed runnable resets
     * it to 0. Example: taps at 0, 200 and 400 ms count 1, 2 and 3; a pause longer than 300 ms
     * resets the tag, so the next tap counts 1 again. Once the count reaches 8, every further
     * quick tap opens DebugActivity again.
     */
    private void setupDebugEntry() {
        final View mWeatherView = findViewById(R.id.user_more_settings_scroll_view);
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                mWeatherView.setTag(0);

            }
        };

        mWeatherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null tag, before the first tap, counts as 0.
                Integer count = v.getTag() == null ? 0 : (Integer) v.getTag();

                v.setTag(++count);

                if (count >= debugClickThreshold)
                    startActivity(DebugActivity.createIntent(UserMoreSettingActivity.this));

                // 清除上次的计数重置任务
                handler.removeCallbacks(runnable);
                // 300毫秒内没有再次点击则重置计数
                handler.postDelayed(runnable, 300);
            }
        });

    }

    /**
     * ***************************
     * 更改密码时的验证对话框
     */
    void showPasswordVerifyDialog() {
        // In the dialog built below, "ok" is the negative button and "cancel" the positive one;
        // both go through a listener that adjusts the AlertDialog's mShowing field and then calls
        // this callback.
        LinearLayout oldPasswordInputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.modify_password_layout, null);
        final EditText oldPasswordInput = (EditText) oldPasswordInputLayout.findViewById(R.id.password);
        // The left handler is the cancel path and the right handler the submit path.
        final DialogButtonListener callback = new DialogButtonListener() {

            @Override
            public void OnLeftButtonClick() {
                dialogManager.dismissViewDialog();
            }

            @Override
            public void OnRightButtonClick() {
                // Under 6 characters only a toast is shown and no request is sent.
                if (oldPasswordInput.getText().toString().length() < 6) {
                    DialogHelper.showToastDuration(UserMoreSettingActivity.this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT);
                } else {
                    dialogManager.dismissViewDialog();
                    // The waiting dialog gets cancelListener, so cancelling it cancels
                    // pendingRequest.
                    dialogManager.showWaitingDialog(UserMoreSettingActivity.this, null, getResources().getString(R.string.please_wait), true, false, cancelListener);
                    String phone = PreferenceStore.getString(CommonPreference.KEY_PHONE_NUMBER);
                    // Spaces are stripped from the stored phone number; an empty or null number is
                    // sent unchanged.
                    if (!TextUtils.isEmpty(phone))
                        phone = phone.replaceAll(" ", "");
                    final String password = oldPasswordInput.getText().toString();
                    // The password is hashed twice with StringUtils.hash for the request, while
                    // the raw text stays in password for the modify screen.
                    Sessionpasswordcheck$Input input = Sessionpasswordcheck$Input.buildInput(phone, StringUtils.hash(StringUtils.hash(password)));
                    // Stored so cancelListener can cancel this request.
                    pendingRequest = NetRequestHelper.request(UserMoreSettingActivity.this, input,
                            new NetResponseListener<Sessionpasswordcheck>() {
                                @Override
                                public void onResponse(Sessionpasswordcheck response) {
                                    dialogManager.dismissWaiting();
                                    // On success the typed plain password is passed to the
                                    // modify-password screen.
                                    startActivity(ModifyPasswordActivity.createModifyPassWordIntent(UserMoreSettingActivity.this, password));
                                }
                            }, new NetErrorListener() {
                                @Override
                                public void onErrorResponse(NetError error) {
                                    dialogManager.dismissWaiting();
                                    // Compared by error number: only the password-error code
                                    // offers recovery, and any other failure shows a toast.
                                    if (error.getErrorCode().getErrorNo() == NetErrorCodes.PASSWORD_ERROR.getErrorNo()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(UserMoreSettingActivity.this);
                                        builder.setTitle(getResources().getString(R.string.forget_password));
                                        builder.setMessage(getResources().getString(R.string.password_may_be_wrong));
                                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Positive ("retrieve password") opens the password
                                                // recovery screen; negative reopens this verify
                                                // dialog for another try.
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    startActivity(ModifyPasswordActivity.createIntent(UserMoreSettingActivity.this));
                                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                    showPasswordVerifyDialog();
                                                }
                                            }

                                        };
                                        builder.setPositiveButton(getResources().getString(R.string.retrieve_password), listener);
                                        builder.setNegativeButton(getResources().getString(R.string.dialog_modify_ok), listener);
                                        builder.show();
                                    } else {
                                        dialogManager.dismissWaiting();
                                        DialogHelper.showToastResource(UserMoreSettingActivity.this, R.string.update_failed_later, false);
                                    }
                                }
                            });
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.modify_password));
        builder.setView(oldPasswordInputLayout);
        {
            // 下面这段代码用于保证没有输入6位密码时点击确定对话框不消失
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel path: sets mShowing back to true so the dialog closes, since an
                    // earlier short try may have left it false.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // 将mShowing变量设为true，表示对话框已显示
                            field.set(dialog, true);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.OnLeftButtonClick();
                        }

                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // A short password lowers the dialog's internal mShowing flag, so the
                        // dismiss that follows a button click does nothing and the dialog stays
                        // for correction; a long enough one raises it again (an earlier short try
                        // may have lowered it), so the dialog closes. If reflection fails, the
                        // error is only logged and the dialog closes as usual.
                        try {
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            // 密码不足6位时mShowing设为false，否则设为true
                            field.set(dialog, oldPasswordInput.getText().toString().length() >= 6);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.OnRightButtonClick();
                        }
                    }
                }
            };
            builder.setPositiveButton(getResources().getString(R.string.dialog_cancel), listener);
            builder.setNegativeButton(getResources().getString(R.string.dialog_modify_ok), listener);
            builder.show();
        }
    }

    /**
     * After confirmation, deletes the download root directory on an RxJava io thread, keeping the
     * file walk off the main thread. Errors reach an empty consumer and are dropped.
     */
    final void showClearCacheDialog() {
        dialogManager.showMessageDialog(this, "清除缓存", "取消", "确认", new DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            @SuppressLint("CheckResult")
            @Override
            public void OnRightButtonClick() {
                //删除缓存的路径
                String cachePath = DownLoadPaths.getRootDir();
                Observable.just(cachePath)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                deleteCacheFile(s);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
            }

            private void deleteCacheFile(String cachePath) {
                // An empty path or a missing file is skipped without error.
                if (!TextUtils.isEmpty(cachePath)) {
                    File cacheFile = new File(cachePath);
                    if (cacheFile != null && cacheFile.exists()) {
                        IoUtils.deleteFile(cacheFile);
                    }
                }
            }
        }, "确定要清除缓存吗？");

    }

    /**
     * Last password-check request, kept only so cancelListener can reach it.
     */
    Request pendingRequest;
    /**
     * Attached to the waiting dialog: cancelling the wait calls Volley's Request.cancel on the
     * in-flight check.
     */
    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
        }
    };

}
