/*
 * Hosts the device-check screen: it reads from its launch intent whether the device is supported,
 * hands a DeviceCheckController the layout root, and lets that controller fill it with check
 * pages. Back presses and the title bar's left button follow one exit rule. Unsupported devices
 * close at once, and supported ones close only once the controller allows exit. Otherwise a
 * confirmation dialog decides. The controller is created in onCreate and released in onDestroy.
 */
package com.telvonia.flip.lib.devicecheck;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.DialogClickListener;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.MDialogBuilder;

public class DeviceCheckActivity extends LiveBaseActivity {
    /**
     * Builds the launch intent; onCreate reads the supported flag back under the same SUPPORTED
     * key.
     */
    public static Intent createIntent(Activity activity, boolean isSupported) {
        Intent intent = new Intent(activity, DeviceCheckActivity.class);
        intent.putExtra("INPUT_NEED_LANDSCAPE", false);
        intent.putExtra(SUPPORTED, isSupported);
        return intent;
    }

    private DeviceCheckController checker;
    private ViewGroup container;
    private boolean supported;
    private static final String SUPPORTED = "supported";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as supported, so the full check flow runs by default.
        supported = getIntent().getBooleanExtra(SUPPORTED, true);
        setContentView(R.layout.hx_device_check_view);
        // Must be looked up after setContentView and before startCheck, because the controller's
        // refresh does nothing when the container is null.
        container = (ViewGroup) findViewById(R.id.hx_device_check_view_root);
        setTitleBarText("设备检测");
        startCheck();
        StatManager.trackEvent("HX_N14_0_1");
    }

    private void startCheck() {
        checker = new DeviceCheckController(this, container, supported);
        checker.refresh();
    }

    @Override
    public void onBackPressed() {
        // Unsupported devices finish directly; on supported ones exitAllowed starts false in the
        // controller, so the dialog appears until setExitAllowed(true) has been called.
        if (supported) {
            if (checker.isExitAllowed()) {
                super.onBackPressed();
            } else {
                showExitDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onLeftButtonClicked(View view) {
        // Same exit rule as onBackPressed, applied to the title bar's left button.
        if (supported) {
            if (checker.isExitAllowed()) {
                super.onLeftButtonClicked(view);
            } else {
                showExitDialog();
            }
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // Only the positive button has a click handler, and it finishes the activity; cancelling
        // the dialog records a stat event and leaves the check running.
        MDialog mdialog = new MDialogBuilder(this)
                .content("设备检测尚未完成，是否退出？")
                .negativeText("取消")
                .positiveText("退出")
                .onPositive(new DialogClickListener() {
                    @Override
                    public void onClick(MDialog dialog, DialogAction which) {
                        LiveLogger.logDebug("设备检测尚未完成，是否退出？");
                        StatManager.trackEvent("HX_N15_0_1");
                        finish();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        StatManager.trackEvent("HX_N15_1_2");
                    }
                }).build();

        // Button styling is applied after build() because getActionButton reads buttons from the
        // built dialog.
        mdialog.getActionButton(DialogAction.NEGATIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_nbt);
        mdialog.getActionButton(DialogAction.NEGATIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_left_text_color));
        mdialog.getActionButton(DialogAction.POSITIVE).setBackgroundResource(R.drawable.skin_common_alter_dialog_selector_pbt);
        mdialog.getActionButton(DialogAction.POSITIVE).setTextColor(getResources().getColorStateList(R.color.common_alter_dialog_right_text_color));
        if (mdialog.getWindow() != null) {
            // The window type is set before show() so that it applies to the shown window; the
            // null guard skips it when the dialog has no window.
            mdialog.getWindow().setType(WindowManager.LayoutParams.FIRST_SUB_WINDOW);
        }
        mdialog.show();
        StatManager.trackEvent("HX_N15_2_2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release destroys the controller's current page; clearing the field then drops the
        // activity's reference to the controller.
        if (checker != null) {
            checker.release();
            checker = null;
        }
    }
}
