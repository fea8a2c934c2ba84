/*
 * Runs a three-step find-password flow inside one fragment container. On first creation it adds a
 * phone fragment tagged TAG_PHONE. showVerifyCodeStep and showResetPasswordStep replace the
 * current fragment with the verify-code or set-password fragment and push each change onto the
 * back stack. currentStep records the step on screen, decides what Back does, and is restored from
 * the saved state. The static source, page and flow-type fields, and the verify fragment's static
 * lastPhone, are cleared in onDestroy. countdownHandler ticks the verify fragment's shared static
 * countdown once per second on the main thread.
 */
package com.baidu.homework.activity.user.passport.findpassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.telvonia.flip.R;

public class FindPasswordActivity extends BaseActivity {

    /**
     * These are static, so every instance shares them and they outlive any one activity. onDestroy
     * resets them to empty.
     */
    public static String fromSource = "";
    public static String fromPageName = "";
    public static String flowType = "";

    // 0: phone input, 1: reset password, 2: verify code
    private int currentStep = 0;

    /**
     * Handed to the phone fragment. onActivityResult reads it to choose between opening the index
     * screen and finishing.
     */
    private boolean openHomeOnFinish;
    /**
     * Set in onDestroy. The step methods check it together with isFinishing so that no transaction
     * starts on a destroyed activity.
     */
    private boolean destroyed;

    FindPasswordPhoneFragment phoneFragment;

    FragmentManager fragmentManager;

    /**
     * True from onSaveInstanceState or onStop until the next onResume.
     */
    boolean inBackground;
    /**
     * Phone number for the reset step. It is written to the saved state only while currentStep is
     * 1.
     */
    private String savedPhone;
    String activitiesName;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_password);
        normalizeFlowType();

        // Reports the static source and page values as they stand when this instance is created.
        LiveStatHelper.report("", fromPageName, "", "", fromSource, new String[] {});
        activitiesName = getIntent().getStringExtra("ACTIVITIES_NAME");
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // When the back stack empties, the field is re-pointed at the fragment found under
                // TAG_PHONE, and that fragment is refreshed.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    FindPasswordPhoneFragment phoneFragment =
                            (FindPasswordPhoneFragment) fragmentManager.findFragmentByTag("TAG_PHONE");
                    if (phoneFragment != null) {
                        FindPasswordActivity.this.phoneFragment = phoneFragment;
                        phoneFragment.refreshView();
                    }
                }
            }
        });
        // Only a fresh start adds the phone fragment. After recreation the fragment manager
        // restores the fragments, and only currentStep is read back.
        if (savedInstanceState == null) {
            phoneFragment = FindPasswordPhoneFragment.newInstance(getIntent().getStringExtra("ACTIVITIES_NAME"), openHomeOnFinish);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.find_password_fragment, phoneFragment, "TAG_PHONE");
            // commitAllowingStateLoss does not throw if state was already saved, but such a commit
            // can be lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            currentStep = savedInstanceState.getInt("STATE_STATUS");
        }
    }

    private void normalizeFlowType() {
        // flowType is kept only when it is "1" or "3"; any other value, including empty, becomes
        // empty.
        if(!flowType.equals("1")){
            fromSource = ""+fromSource;

            if(!flowType.equals("3")){
                flowType="";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        inBackground = true;

        outState.putInt("STATE_STATUS", currentStep);
        if (currentStep == 1) {
            outState.putString("STATE_PHONE", savedPhone);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 305 ends the flow. Result 202 is set for the caller, and then either the
        // index screen opens or this activity finishes.
        if (requestCode == 305) {
            setResult(202);
            if (openHomeOnFinish) {
                startActivity(IndexActivity.createIntent(this));
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the reset step (1), Back returns to the phone fragment through a new replace pushed
        // onto the stack, not a pop. On the verify step (2), the default handling pops the back
        // stack. On the phone step (0), the activity finishes.
        if(currentStep == 1){
            currentStep = 0;
            FindPasswordPhoneFragment phoneFragment = (FindPasswordPhoneFragment) fragmentManager.findFragmentByTag("TAG_PHONE");
            if(phoneFragment != null){
                fragmentManager.beginTransaction().replace(R.id.find_password_fragment, phoneFragment)
                        .addToBackStack("HISTORY_TAG_PHONE")
                        .commitAllowingStateLoss();
            }
        } else if(currentStep == 2){
            super.onBackPressed();
        }else{
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        flowType="";
        fromPageName = "";
        fromSource = "";
        countdownHandler.removeCallbacksAndMessages(0);
        // Clearing this static value keeps the next launch from seeing the phone number from this
        // run.
        FindPasswordVerifyCodeFragment.lastPhone = "";
    }

    /**
     * Replaces the shown fragment with a verify-code fragment for this mobile number and
     * countdown. It is tagged TAG_PASSWORD_VERIFY so countdownHandler can find it. The
     * two-argument setCustomAnimations sets enter and exit animations only, none for pops.
     */
    public void showVerifyCodeStep(String mobile, int countdown) {
        if (!this.isFinishing() && !destroyed) {
            currentStep = 2;
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            t.replace(R.id.find_password_fragment, FindPasswordVerifyCodeFragment.newInstance(mobile, countdown),
                    "TAG_PASSWORD_VERIFY").addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();
        }
    }

    /**
     * Also stores the phone number in savedPhone so onSaveInstanceState can keep it while on this
     * step.
     */
    public void showResetPasswordStep(String mobile, String verifyCode) {
        if (!this.isFinishing() && !destroyed) {
            currentStep = 1;
            savedPhone = mobile;
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            t.replace(R.id.find_password_fragment, FindPasswordSetPasswordFragment.newInstance(mobile, verifyCode, activitiesName),
                    "TAG_PASSWORD_RESET").addToBackStack("HISTORY_TAG_PHONE").commitAllowingStateLoss();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPasswordVerifyCodeFragment verifyCodeFragment =
                    (FindPasswordVerifyCodeFragment) fragmentManager.findFragmentByTag("TAG_PASSWORD_VERIFY");
            FindPasswordVerifyCodeFragment.countdownSeconds--;
            if (FindPasswordVerifyCodeFragment.countdownSeconds <= 0) {
                FindPasswordVerifyCodeFragment.countdownFinished = true;
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            if (verifyCodeFragment != null) {
                verifyCodeFragment.updateCountdownText();
            }
        }
    };


    // when the window asks for the keyboard hidden, hide it; otherwise refresh the phone step
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // Only the two hidden modes hide the keyboard. Any other mode, such as visible or
        // unspecified, takes the refresh branch.
        if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                || params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN) {
            DisplayUtils.hideSoftInput(this);
        } else {
            // The refresh applies only on the phone step and only once phoneFragment has been set.
            if (currentStep == 0 && phoneFragment != null) {
                phoneFragment.refreshView();
            }
        }
    }
}
