/*
 * Collects the phone number for the password-recovery flow and passes it to the host
 * FindPasswordActivity's verify-code step. initViews wires the views and pre-fills the field,
 * first from the saved preference, then from the device line number, and finally from the static
 * phone value when it is 13 characters long. A TextWatcher regroups input as 3-4-4 digits with
 * spaces and toggles the next button around a formatted length of 13. The next button strips the
 * spaces and may call checkPhoneStatus; only the latest request is kept in request, and it is
 * cancelled on a new tap and in onDestroyView.
 */
package com.baidu.homework.activity.user.passport.findpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.passport.ErrorTipView;
import com.baidu.homework.activity.user.passport.UserPassportActivity;
import com.baidu.homework.activity.user.passport.UserPasswordFragment;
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

public class FindPasswordPhoneFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it outlives the fragment; each initViews call prefixes it with
     * UserPasswordFragment.pagePath and a double underscore.
     */
    public static String pageName = "";
    /**
     * Read only when it is exactly 13 characters, the formatted length of 11 digits plus two
     * spaces, for example "138 1234 5678".
     */
    public static String phone = "";
    EditText phoneEdit;
    ErrorTipView errorTipView;
    ImageView clearButton;
    TextView hintText;
    Button nextButton;
    private View rootView;
    private RelativeLayout container;
    FindPasswordActivity activity;
    Request request;
    /**
     * Set by the watcher on each formatting pass; it decides which way the cursor skips over a
     * space.
     */
    boolean deleting = false;
    /**
     * Static, so the previous formatted length is shared by all instances and compared across
     * fragments.
     */
    static int lastLength = 0;
    private boolean showSkip;

    /**
     * showSkip is unboxed by putBoolean, so a null Boolean throws; the key is stored only when it
     * is non-empty.
     */
    public static FindPasswordPhoneFragment newInstance(String key, Boolean showSkip) {
        FindPasswordPhoneFragment fragment = new FindPasswordPhoneFragment();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(key)) {
            bundle.putString("ACTIVITIES_NAME", key);
        }
        bundle.putBoolean("SHOW_SKIP", showSkip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and the click handlers rely on this field.
        this.activity = (FindPasswordActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.find_password_phone, container, false);
        initViews(rootView);
        StatManager.trackEvent("");
        return rootView;
    }

    private void initViews(View rootView) {
        pageName = UserPasswordFragment.pagePath + "__" + pageName;
        if (getArguments() != null) {
            showSkip = getArguments().getBoolean("SHOW_SKIP", false);
            String key = getArguments().getString("ACTIVITIES_NAME");
            // The bind-phone flow reuses this screen and only swaps the title text.
            if (key != null && key.equals("bind_phone_number_get_flow")) {
                ((TextView) rootView.findViewById(R.id.forget_password_title_tv)).setText("请输入手机号");
            }
        }
        LiveStatHelper.logEvent("", UserPassportActivity.statPage,
                "", "", pageName, new String[0]);
        final DialogHelper dialogHelper = new DialogHelper();
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        phoneEdit.requestFocus();
        phoneEdit.setOnClickListener(this);
        // The keyboard is forced open after 300 ms; the context check skips this if the fragment
        // has been detached by then.
        phoneEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(phoneEdit, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        }, 300);
        container = (RelativeLayout) rootView.findViewById(R.id.find_password_phone_container);
        container.setOnClickListener(this);
        errorTipView = (ErrorTipView) rootView.findViewById(R.id.forget_password_tip_view);
        clearButton = (ImageView) rootView.findViewById(R.id.clear_phone_button);
        clearButton.setOnClickListener(this);
        hintText = (TextView) rootView.findViewById(R.id.phone_hint_text);
        ImageButton closeButton = (ImageButton) rootView.findViewById(R.id.find_password_phone_close);
        closeButton.setOnClickListener(this);
        nextButton = (Button) rootView.findViewById(R.id.find_password_next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatManager.trackEvent("");
                LiveStatHelper.logEvent("", UserPassportActivity.statPage,
                        "", "", pageName, new String[0]);
                // rawText keeps the spaces and is what the next step receives, while text without
                // spaces is sent to the server and compared with the last phone.
                final String rawText = phoneEdit.getText().toString();
                final String text = rawText.replaceAll(" ", "");

                char c = text.charAt(0);

                // 手机号必须以 1 开头
                if (c != '1') {
                    errorTipView.showTip("");
                } else if (FindPasswordVerifyCodeFragment.lastPhone.equals(text)) {
                    activity.showVerifyCodeStep(phoneEdit.getText().toString(), 1);
                } else {
                    dialogHelper.showWaiting(getActivity(), "");
                    // Only one check runs at a time; starting a new one cancels the previous
                    // request.
                    if (request != null) {
                        request.cancel();
                    }
                    request = SessionApi.getInstance().checkPhoneStatus(activity, text,
                            new ResultCallback() {
                                @Override
                                public void callback(Object o) {
                                    TimestampCount userInfo = (TimestampCount) o;
                                    dialogHelper.dismissWaiting();
                                    // On success the formatted text, spaces included, is passed
                                    // on.
                                    activity.showVerifyCodeStep(rawText, 1);
                                }
                            }, new NetErrorListener() {
                                @Override
                                public void onErrorResponse(NetError error) {
                                    dialogHelper.dismissWaiting();
                                    // Only a phone-format error keeps the user here; every other
                                    // network error still advances to the verify-code step.
                                    if (error.getErrorCode() == NetErrorCodes.ERROR_PHONE_FORMAT) {
                                        // 手机号格式不正确
                                        errorTipView.showTip("\u624b\u673a\u53f7\u4e0d\u7b26\u5408\u89c4\u8303");
                                    } else {
                                        activity.showVerifyCodeStep(rawText, 1);
                                    }
                                }
                            });
                }

            }
        });
        addPhoneWatcher();

        // Pre-fill order: the saved number wins, and the device number is tried only if the field
        // is still empty.
        if (!TextUtils.isEmpty(PreferenceStore.getString(CommonPreference.KEY_PHONE_NUMBER))) {
            phoneEdit.setText(PreferenceStore.getString(CommonPreference.KEY_PHONE_NUMBER));
            phoneEdit.setSelection(phoneEdit.getText().length());
        }
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            String phone = readPhoneNumber(activity);
            if (!TextUtils.isEmpty(phone)) {
                phoneEdit.setText(phone);
                Editable text = phoneEdit.getText();
                if (text != null) {
                    phoneEdit.setSelection(text.toString().length());
                }
            }
        }
        phoneEdit.requestFocus();
        // Posted after 100 ms, so it runs after the synchronous setText calls above and overrides
        // any number they filled in.
        if (FindPasswordPhoneFragment.phone.length() == 13) {
            final String showPhone = FindPasswordPhoneFragment.phone;
            phoneEdit.postDelayed(new Runnable() {

                @Override
                public void run() {
                    phoneEdit.setText(showPhone);
                    phoneEdit.setSelection(FindPasswordPhoneFragment.phone.length());
                }
            }, 100);
        }
    }

    /**
     * 手机号自动添加中间空格
     */
    private void addPhoneWatcher() {
        phoneEdit.addTextChangedListener(new TextWatcher() {

            // State carried between the three callbacks of one edit: lengths and space counts
            // before and after the change, and whether afterTextChanged should reformat.
            private int mPreviousLength = 0;
            private boolean mFormatting = true;
            private int mLength = 0;
            private int sourceSpaceNumber = 0;
            private int spaceNumber = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Counts the spaces before the edit so the cursor can later be shifted by the
                // number of spaces that formatting adds.
                mPreviousLength = s.length();
                sourceSpaceNumber = 0;
                for (int i = 0; i < s.toString().length(); i++) {
                    if (s.charAt(i) == ' ') {
                        sourceSpaceNumber++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLength = s.length();
                // Reformatting happens only when the length changed and is over 3, so the first
                // three digits never get a separator. The s.replace below re-enters this watcher,
                // but regrouping an already grouped string gives the same text, so the nested pass
                // changes nothing.
                mFormatting = mLength != mPreviousLength && mLength > 3;

                // Recovers the length before the edit: the new length minus the characters added
                // plus those removed. For example, typing the 13th character gives 13 - (1 - 0) =
                // 12.
                int rawLength = s.toString().length() - (count - before);
                // Crossing up to 13 characters, the full formatted number, enables the next
                // button.
                if (s.toString().length() >= 4 + 9 && rawLength < 4 + 9) {
                    if (rawLength == 4 + 9 - 1) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(true);
                    }
                }
                // Dropping back below 13 characters disables it again.
                if (s.toString().length() < 4 + 9 && rawLength >= 4 + 9) {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneEdit.getText().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                }
                if (mFormatting) {
                    // A formatted length shorter than the last recorded one means the user deleted
                    // text.
                    deleting = mLength - lastLength < 0;
                    lastLength = mLength;
                    int selectionEnd = phoneEdit.getSelectionEnd();
                    String temp = s.toString().replaceAll(" ", "");
                    StringBuffer stringBuffer = new StringBuffer(temp);
                    spaceNumber = 0;
                    int yushu = 1;
                    // Spaces go after the 3rd and 7th digits. "13812345678" becomes "138 12345678"
                    // with the insert at index 3, and then "138 1234 5678" with the insert at
                    // index 6 + 2 = 8; yushu offsets each insert by the spaces already added.
                    for (int i = 0; i < temp.length(); i++) {
                        if (i == 2) {
                            stringBuffer.insert(i + yushu, " "); // 第3位后面， 第一个空格
                            yushu++;
                            spaceNumber++;
                        } else if (i == 6) {
                            stringBuffer.insert(i + yushu, " "); // 第7位后面 ，第二个空格
                            yushu++;
                            spaceNumber++;
                        }
                    }

                    String formatString = stringBuffer.toString();
                    // With exactly 7 digits, "1381234" would become "138 1234 ", so the trailing
                    // space is dropped and its count undone.
                    if (formatString.endsWith(" ")) {
                        formatString = formatString.substring(0, formatString.length() - 1);
                        spaceNumber--;
                    }
                    s.replace(0, s.length(), formatString);
                    // The cursor moves right by the number of spaces formatting added, so it stays
                    // after the digit just typed.
                    if (spaceNumber > sourceSpaceNumber) {
                        selectionEnd += (spaceNumber - sourceSpaceNumber);
                    }
                    // Clamped to the text bounds because the shift above can push it past the end.
                    if (selectionEnd > s.length()) {
                        selectionEnd = s.length();
                    } else if (selectionEnd < 0) {
                        selectionEnd = 0;
                    }
                    // The cursor never rests just after a separator: it moves back over the space
                    // while deleting and forward otherwise.
                    if (selectionEnd > 1 && s.charAt(selectionEnd - 1) == ' ') {
                        if (deleting) {
                            selectionEnd--;
                        } else {
                            selectionEnd++;
                        }
                    }
                    phoneEdit.setSelection(selectionEnd);
                    mFormatting = false;
                }
            }
        });
    }

    /**
     * 读取设备上的手机号
     */
    private String readPhoneNumber(Context context) {
        // Returns an empty string if the telephony permission is missing; getLine1Number can also
        // return null, which callers treat as empty through TextUtils.isEmpty.
        String phone = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = manager.getLine1Number();
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll("", "");
                phone = phone.replaceAll("", "");
                // Keeps at most the first 11 characters, the length of a bare number.
                if (phone.length() > 11) {
                    phone = phone.substring(0, 11);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return phone;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending Volley request stops its callbacks from reaching views that are
        // being destroyed.
        LiveStatHelper.logEvent("", UserPassportActivity.statPage,
                "", "", pageName, new String[0]);
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Can be called when the fragment has no views yet; it does nothing until rootView exists. The
     * keyboard is hidden in a posted runnable so that it runs after clearFocus, and only while an
     * activity is attached.
     */
    public void refreshView() {
        if (rootView != null) {
            if (phoneEdit == null) {
                phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
            }
            phoneEdit.clearFocus();
            phoneEdit.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        DisplayUtils.hideSoftInput(getActivity(), phoneEdit);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the background hides the cursor and keyboard, tapping the field shows the cursor
        // again, the close button finishes the host activity, and clearing the text lets the
        // watcher hide the clear button and show the hint.
        switch (view.getId()) {
            case R.id.find_password_phone_container:
                phoneEdit.setCursorVisible(false);
                if (getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                    }
                }
                break;
            case R.id.phone_edit:
                phoneEdit.setCursorVisible(true);
                break;
            case R.id.find_password_phone_close:
                getActivity().finish();
                break;
            case R.id.clear_phone_button:
                phoneEdit.setText("");
                phoneEdit.setCursorVisible(true);
                break;
        }
    }
}
