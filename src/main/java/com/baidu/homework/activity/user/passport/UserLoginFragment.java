/*
 * Drives the phone-number login screen: it pre-fills the number from saved preferences, the SIM
 * line number or a static cache, and formats input as "XXX XXXX XXXX" with a TextWatcher. On the
 * verify tap it checks the agreement toggle and the leading digit, then asks SessionApi for the
 * phone's status and opens the verify-code screen with the returned count. Several static fields
 * (lastRequestCode, lastTextLength, cachedPhone) outlive a single fragment instance, so a
 * recreated screen reuses the previous number and count. The pending check request is kept in
 * loginRequest so a new tap or onDestroyView can cancel it.
 */
package com.baidu.homework.activity.user.passport;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.dradenor.api.SessionApi;
import com.dradenor.api.model.TimestampCount;
import com.telvonia.flip.common.FlipUrls;

/**
 * Passport login screen
 */
public class UserLoginFragment extends PassportBaseFragment implements View.OnClickListener {
    /*
     * Count returned by the last phone check, reused when the same phone number is submitted again.
     */
    static int lastRequestCode;
    EditText phoneInput;
    ErrorTipView errorTip;
    Button loginButton;
    ToggleButton agreementCheck;
    //记录之前输入的文本长度
    static int lastTextLength = 0;
    //判断是否是删除
    boolean isDeleting = false;
    ImageView clearButton;
    TextView placeholderView;
    /**
     * Last complete phone number typed, used to fill the input again.
     */
    public static String cachedPhone = "";
    private boolean showSkip;
    private RelativeLayout inputContainer;
    Request loginRequest;
    private TextView privacyLink; //隐私协议

    /**
     * The activity name is stored only when non-empty, so setupViews gets null for an empty name
     * and keeps the default title.
     */
    public static UserLoginFragment newInstance(String activitiesName, Boolean showSkip) {
        UserLoginFragment fragment = new UserLoginFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(activitiesName)) {
            bundle.putString("ACTIVITIES_NAME", activitiesName);
        }
        bundle.putBoolean("SHOW_SKIP", showSkip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews() {
        if (null != getArguments()) {
            showSkip = getArguments().getBoolean("SHOW_SKIP", false);
            String activitesName = getArguments().getString("ACTIVITIES_NAME");
            if (activitesName != null && activitesName.
                    equals("bind_phone_number_get_flow")) {
                TextView textView = (TextView) findView(R.id.passport_title);
                textView.setText("请输入手机号");
            }
        }

        // One dialog helper is shared by the verify listener and both result handlers, so
        // whichever handler runs dismisses the same waiting dialog.
        final DialogHelper loadingDialog = new DialogHelper();

        inputContainer = (RelativeLayout) findView(R.id.edit_view_container);
        inputContainer.setOnClickListener(this);
        agreementCheck = (ToggleButton) findView(R.id.passport_agreemant_check);
        agreementCheck.setOnClickListener(new AgreementClickListener(this));
        phoneInput = (EditText) findView(R.id.passport_phone_input);
        phoneInput.setOnClickListener(new PhoneInputClickListener(this));

        TextView agreement = (TextView) findView(R.id.passport_agreemant);
        TextView policy = (TextView) findView(R.id.passport_policy);
        privacyLink = (TextView) findView(R.id.passport_privacy_link);
        agreement.setOnClickListener(this);
        policy.setOnClickListener(this);
        privacyLink.setOnClickListener(this);

        errorTip = (ErrorTipView) findView(R.id.passport_error_tip);
        clearButton = (ImageView) findView(R.id.iv_clear_num);
        clearButton.setOnClickListener(this);
        placeholderView = (TextView)findView(R.id.tv_placeholder);

        TextView passwordLogin = (TextView) findView(R.id.text_view_password_byphone_login);
        passwordLogin.setOnClickListener(this);

        ImageButton backButton = (ImageButton) findView(R.id.passport_back_button);
        backButton.setOnClickListener(this);

        loginButton = (Button) findView(R.id.passport_to_verify_button);
        loginButton.setOnClickListener(new VerifyButtonClickListener(this, loadingDialog));

        // The watcher is attached before any text is set below, so pre-filled numbers are
        // formatted and update the clear button and placeholder like typed ones.
        addPhoneTextWatcher();

        // The number is filled in three steps: the saved preference first, the SIM line number
        // only if the field is still empty, then the cached 13-character number.
        if (!TextUtils.isEmpty(PreferenceStore.getString(CommonPreference.KEY_PHONE_NUMBER))) {
            phoneInput.setText(PreferenceStore.getString(CommonPreference.KEY_PHONE_NUMBER));
            phoneInput.setSelection(phoneInput.getText().length());
        }
        if (TextUtils.isEmpty(phoneInput.getText())) {
            String nums = readLine1Number(activity);
            if (!TextUtils.isEmpty(nums)) {
                phoneInput.setText(nums);
                Editable text = phoneInput.getText();
                if (text != null) {
                    phoneInput.setSelection(text.toString().length());
                }
            }
        }
        if (cachedPhone.length() == 13) {
            // The 100 ms post runs after the fills above, so a cached formatted number replaces
            // whatever they put in the field.
            phoneInput.postDelayed(new RestorePhoneRunnable(this), 100);
        }

        requestStoragePermission();

        StatManager.trackEvent("");
    }

    /**
     * Runtime permission prompts exist only from API 23, so older devices return at once; both
     * storage permissions are requested together under request code 1.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
        }
    }

    //格式化“  ·   ·  ”
    private void addPhoneTextWatcher() {
        phoneInput.addTextChangedListener(new PhoneFormatWatcher(this));
    }

    /**
     * Returns "" by default, or whatever getLine1Number gave (which may be null), cut to its first
     * 11 characters; a SecurityException, such as when phone permission is missing, is logged and
     * the default is kept.
     */
    private String readLine1Number(Context context) {
        String nums = "";

        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            nums = manager.getLine1Number();

            if (!TextUtils.isEmpty(nums)) {
                nums = nums.replaceAll("", "");
                nums = nums.replaceAll("", "");

                if (nums.length() > 11) {
                    nums = nums.substring(0, 11);
                }
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

        return nums;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_passport_login;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the request here means Volley delivers no result to the handlers below, which
        // would otherwise touch this fragment's views after they are gone.
        super.onDestroyView();
        LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[] {});
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    /**
     * Does nothing before the root view exists; the phone field is looked up again in case this
     * runs before setupViews has stored it.
     */
    public void focusPhoneInput() {
        if (rootView == null) {
            return;
        }
        if (phoneInput == null) {
            phoneInput = (EditText) findView(R.id.passport_phone_input);
        }

        phoneInput.clearFocus();
        // Showing the keyboard is posted so it runs on a later pass of the UI thread, after
        // clearFocus has taken effect.
        phoneInput.post(new ShowKeyboardRunnable(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_password_byphone_login:
                StatManager.trackEvent("");
                if (activity != null) {
                    LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[] {});
                    // The text is passed as displayed, including the formatting spaces.
                    activity.showPasswordFragment(phoneInput.getText().toString());
                }
                break;
            case R.id.passport_back_button:
                if (activity != null) {
                    activity.skipToIndex();
                }
                break;
            case R.id.passport_agreemant:
            case R.id.passport_policy:
                startActivity(WebActivity.createForceLoginIntent(getActivity(), FlipUrls.getAgreementUrl(), true));
                break;
            case R.id.passport_privacy_link:
                startActivity(WebActivity.createForceLoginIntent(getActivity(), FlipUrls.getPrivacyUrl(), true));
                break;
            // A tap on the area around the field hides both the cursor and the soft keyboard;
            // PhoneInputClickListener turns the cursor back on when the field itself is tapped.
            case R.id.edit_view_container:
                phoneInput.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                break;
            case R.id.iv_clear_num:
                // Emptying the text fires the watcher, which hides this button and shows the
                // placeholder again.
                phoneInput.setText("");
                break;

            default:
                break;
        }
    }

    static class AgreementClickListener implements View.OnClickListener {
        final UserLoginFragment fragment;

        AgreementClickListener(UserLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            StatManager.trackEvent("");
        }
    }

    /**
     * Makes the cursor visible again after a tap on the container has hidden it, and logs the tap.
     */
    static class PhoneInputClickListener implements View.OnClickListener {
        final UserLoginFragment fragment;

        PhoneInputClickListener(UserLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            this.fragment.phoneInput.setCursorVisible(true);
            LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[0]);
        }
    }

    /**
     * Validates and submits the number: it needs the agreement toggle on, strips spaces for the
     * check, and rejects a non-empty number whose first digit is not 1.
     */
    static class VerifyButtonClickListener implements View.OnClickListener {
        final UserLoginFragment fragment;
        final DialogHelper loadingDialog;

        VerifyButtonClickListener(UserLoginFragment fragment, DialogHelper dialogHelper) {
            this.fragment = fragment;
            loadingDialog = dialogHelper;
        }

        @Override
        public void onClick(View view) {
            StatManager.trackEvent("");
            LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[0]);
            if (!this.fragment.agreementCheck.isChecked()) {
                this.fragment.errorTip.showTip("请先勾选同意《用户服务协议》");
                return;
            }
            String phone;
            String originalPhone = this.fragment.phoneInput.getText().toString();
            if (TextUtils.isEmpty(originalPhone)) {
                phone = "";
            } else {
                phone = originalPhone.replaceAll(" ", "");
            }
            if (TextUtils.isEmpty(phone) || phone.charAt(0) == '1') {
                // When the stripped number equals the one the verify-code screen last used, no
                // request is sent and the count stored from the previous check is reused.
                if (UserVerifyCodeFragment.lastPhoneNumber.equals(phone)) {
                    this.fragment.activity.showVerifyCodeFragment(this.fragment.phoneInput.getText().toString(), UserLoginFragment.lastRequestCode);
                } else {
                    // check the phone first, then go to the verify code screen
                    loadingDialog.showWaiting(this.fragment.getActivity(), "");

                    if (this.fragment.loginRequest != null) {
                        // Cancelling the older request means only the latest check's callbacks
                        // run, so two quick taps do not open the next screen twice.
                        this.fragment.loginRequest.cancel();
                    }

                    // The API receives the stripped digits, while the handlers keep the formatted
                    // text to pass on to the next screen.
                    this.fragment.loginRequest = SessionApi.getInstance().checkPhoneStatus(this.fragment.activity, phone, new PhoneCheckCallback(this, originalPhone), new PhoneCheckErrorListener(this, originalPhone));
                }
            } else {
                this.fragment.errorTip.showTip("请输入正确的手机号");
            }
        }
    }

    /**
     * The result is cast to TimestampCount without a check; its count is stored statically so a
     * resubmission of the same number can skip the request.
     */
    static class PhoneCheckCallback implements ResultCallback {
        final VerifyButtonClickListener clickListener;
        final String originalPhone;

        PhoneCheckCallback(final  VerifyButtonClickListener clickListener, final String originalPhone) {
            this.clickListener = clickListener;
            this.originalPhone = originalPhone;
        }

        @Override
        public void callback(Object result) {
            onPhoneChecked((TimestampCount) result);
        }

        public void onPhoneChecked(TimestampCount timestampCount) {
            this.clickListener.loadingDialog.dismissWaiting();
            UserLoginFragment.lastRequestCode = timestampCount.count;
            this.clickListener.fragment.activity.showVerifyCodeFragment(originalPhone, timestampCount.count);
        }
    }

    /**
     * Only PHONE_INVALID_EXIST keeps the user here with a format tip; any other error still opens
     * the verify-code screen with a count of 1.
     */
    static class PhoneCheckErrorListener extends NetErrorListener {
        final VerifyButtonClickListener clickListener;
        final String originalPhone;

        PhoneCheckErrorListener(final VerifyButtonClickListener clickListener, final String originalPhone) {
            this.clickListener = clickListener;
            this.originalPhone = originalPhone;
        }

        @Override
        public void onErrorResponse(NetError error) {
            this.clickListener.loadingDialog.dismissWaiting();
            this.clickListener.fragment.phoneInput.setEnabled(true);
            if (error.getErrorCode() == NetErrorCodes.PHONE_INVALID_EXIST) {
                this.clickListener.fragment.errorTip.showTip("手机号不符合规范");
            } else {
                this.clickListener.fragment.activity.showVerifyCodeFragment(originalPhone, 1);
            }
        }
    }

    /**
     * Writes the static cached number back into the field and moves the cursor to its end.
     */
    static class RestorePhoneRunnable implements Runnable {
        final UserLoginFragment fragment;

        RestorePhoneRunnable(UserLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            this.fragment.phoneInput.setText(UserLoginFragment.cachedPhone);
            this.fragment.phoneInput.setSelection(this.fragment.phoneInput.getText().length());
        }
    }

    /**
     * Keeps the field in the form "138 1234 5678": digits are regrouped after each length change,
     * the login button follows the 13-character full length, and the cursor is moved past or
     * before inserted spaces.
     */
    static class PhoneFormatWatcher implements TextWatcher {
        final UserLoginFragment fragment;
        private int lastLength;
        private boolean formatPending;
        private int currentLength;
        private int spaceCount;
        private int insertedSpaces;

        PhoneFormatWatcher(UserLoginFragment fragment) {
            this.fragment = fragment;
            lastLength = 0;
            formatPending = true;
            currentLength = 0;
            spaceCount = 0;
            insertedSpaces = 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The old length and the number of spaces are recorded so afterTextChanged can tell
            // how many spaces the new formatting added.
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

            // count - before is the net change, so afterLen is the length before this edit; going
            // from 12 to 13 characters gives currentLength 13 and afterLen 12, and going from 13
            // to 12 gives 12 and 13, which disables the button.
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
                // lastTextLength is static, so the typing or deleting direction is judged against
                // the last length seen by any instance.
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
                // count is the offset between digit index and buffer position; digits
                // "13812345678" get a space after index 2 and after index 6, giving "138 1234
                // 5678".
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
                String formatted = sb.toString();
                // A space placed after the last digit is removed, so "138" stays "138" rather than
                // "138 ".
                if (formatted.endsWith(" ")) {
                    formatted = formatted.substring(0, formatted.length() - 1);
                    insertedSpaces--;
                }

                // 将输入的内容设置到EdittText上
                s.replace(0, s.length(), formatted);

                // 光标位置调整
                if(insertedSpaces>spaceCount) {
                    index += (insertedSpaces - spaceCount);
                }
                // The index is clamped to the new text length because removing a trailing space
                // can make the text shorter than the old cursor position.
                if (index > s.length()) {
                    index = s.length();
                } else if (index < 0 ) {
                    index = 0;
                }
                // A cursor resting just after a space is pushed back when deleting and forward
                // when typing, so it never stops beside a separator.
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

    /**
     * The activity check is needed because the post can run after the fragment has been detached.
     */
    static class ShowKeyboardRunnable implements Runnable {
        final UserLoginFragment fragment;

        ShowKeyboardRunnable(UserLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (this.fragment.getActivity() != null) {
                DisplayUtils.showKeyboard(this.fragment.getActivity(), this.fragment.phoneInput);
            }
        }
    }
}
