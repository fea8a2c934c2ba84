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
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.PreferenceStore;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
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

        final DialogHelper loadingDialog = new DialogHelper();

        inputContainer = (RelativeLayout) findView(R.id.edit_view_container);
        inputContainer.setOnClickListener(this);
        agreementCheck = (ToggleButton) findView(R.id.passport_agreemant_check);
        agreementCheck.setOnClickListener(new UserLoginFragment$1(this));
        phoneInput = (EditText) findView(R.id.passport_phone_input);
        phoneInput.setOnClickListener(new UserLoginFragment$2(this));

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
        loginButton.setOnClickListener(new UserLoginFragment$3(this, loadingDialog));

        addPhoneTextWatcher();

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
            phoneInput.postDelayed(new UserLoginFragment$4(this), 100);
        }

        requestStoragePermission();

        StatManager.trackEvent("");
    }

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
        phoneInput.addTextChangedListener(new UserLoginFragment$5(this));
    }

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

    public void focusPhoneInput() {
        if (rootView == null) {
            return;
        }
        if (phoneInput == null) {
            phoneInput = (EditText) findView(R.id.passport_phone_input);
        }

        phoneInput.clearFocus();
        phoneInput.post(new UserLoginFragment$6(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_password_byphone_login:
                StatManager.trackEvent("");
                if (activity != null) {
                    LiveStatHelper.logEvent("", "", "", "", UserPassportActivity.statFrom, new String[] {});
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
            case R.id.edit_view_container:
                phoneInput.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                break;
            case R.id.iv_clear_num:
                phoneInput.setText("");
                break;

            default:
                break;
        }
    }

}
