/*
 * Builds the update prompt from an AppUpdateStoreItem, either inline as a banner in a given
 * container or as a Dialog; both use the dialog_update layout. The static DialogHelper is shared
 * state: while its message dialog is showing, neither prompt is built, and the same helper shows
 * the retry dialog after a download. The go button in either prompt sends stats and calls
 * downloadApk. That method saves the APK under the app's external files directory, tries to
 * install it, and falls back to a retry dialog that offers to open the URL instead.
 */
package com.baidu.homework.activity.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.FileDownloadHelper;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.PreferenceUtil;
import com.baidu.homework.livecommon.logreport.logcat.cache.LogCacheManager;

import java.io.File;

public class UpdateDialogs {

    /**
     * One helper for all calls, so a retry dialog opened by any download blocks new prompts until
     * it closes.
     */
    static DialogHelper dialogHelper = new DialogHelper();

    public static void showBanner(final ViewGroup container, final AppUpdateStoreItem item, final String msg) {
        if (dialogHelper.isMessageDialogShowing()) {
            return;
        }

        final Activity activity = LiveCommon.getTopActivity();
        // With no top activity the method returns and leaves the container as it was.
        if (activity == null) {
            return;
        }
        View dialogLayout = View.inflate(activity, R.layout.dialog_update, null);

        dialogLayout.findViewById(R.id.dialog_update_go_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStatHelper.sendStat("", "", "", "", "");

                StatManager.trackEvent("FORCE_UPDATE_CLICKED");
                downloadApk(activity, item.updateUrl);
                // An optional banner (2) is removed once the download starts; a forced banner
                // stays on screen.
                if (item.needUpdate == 2) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }
        });
        // needUpdate 1 is a forced update: no way to close the banner
        if ( item.needUpdate == 1 ) {
            dialogLayout.setOnClickListener(null);
            dialogLayout.findViewById(R.id.dialog_update_close).setVisibility(View.GONE);
        } else {
            dialogLayout.findViewById(R.id.dialog_update_close).setVisibility(View.VISIBLE);
            dialogLayout.findViewById(R.id.dialog_update_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    // Writes the dismissed item's taskId under KEY_LIVE_UPDATE_ID; only the close
                    // button does this, not a tap on the background.
                    PreferenceUtil.putInt(LiveCommonPreference.KEY_LIVE_UPDATE_ID, item.taskId);
                    LiveStatHelper.sendStat("", "", "", "", "");

                }
            });
            // A tap on the layout's background also closes an optional banner, but it stores no
            // taskId and sends no stat.
            dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            });

            // Without this listener, taps on the card would fall through to the background
            // listener and close the banner.
            dialogLayout.findViewById(R.id.dialog_update_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // eat the click event
                }
            });
        }

        ((TextView) dialogLayout.findViewById(R.id.dialog_update_title)).setText(item.updateTitle);
        ((TextView)dialogLayout.findViewById(R.id.dialog_update_desc)).setText(item.updateDesc);
        // Old children are removed first, so repeated calls replace the banner instead of stacking
        // copies.
        container.removeAllViews();
        container.addView(dialogLayout);
        StatManager.trackEvent("FORCE_UPDATE_SHOW");
    }

    public static void showDialog(final AppUpdateStoreItem item, final String msg) {
        final Activity activity = LiveCommon.getTopActivity();
        // The activity is checked before the shared helper, the reverse of the order in
        // showBanner.
        if (activity == null || dialogHelper.isMessageDialogShowing()) {
            return;
        }
        final View dialogLayout = View.inflate(activity, R.layout.dialog_update, null);

        dialogLayout.findViewById(R.id.dialog_update_close).setVisibility(item.needUpdate == 1 ? View.GONE : View.VISIBLE);


        final Dialog dialog = new Dialog(activity, R.style.login_dialog);
        if (item.needUpdate == 1) {

            // A forced dialog cannot be cancelled by an outside touch or by back. The key listener
            // passes back to DisplayUtils.handleBack and returns true, so the dialog stays open.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Don't dismiss the dialog when back pressed
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DisplayUtils.handleBack(activity);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // The close button is given a listener only for an optional update; on a forced update
            // it is hidden.
            dialogLayout.findViewById(R.id.dialog_update_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Records the dismissed taskId under the same key as the banner's close
                    // button.
                    PreferenceUtil.putInt(LiveCommonPreference.KEY_LIVE_UPDATE_ID, item.taskId);
                    LiveStatHelper.sendStat("", "", "", "", "");
                }
            });

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        dialogLayout.findViewById(R.id.dialog_update_go_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStatHelper.sendStat("", "", "", "", "");
                StatManager.trackEvent("FORCE_UPDATE_CLICKED");
                downloadApk(activity, item.updateUrl);
                // The go button dismisses the dialog for both forced and optional updates once the
                // download has started.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        ((TextView) dialogLayout.findViewById(R.id.dialog_update_title)).setText(item.updateTitle);
        ((TextView)dialogLayout.findViewById(R.id.dialog_update_desc)).setText(item.updateDesc);
        dialog.setContentView(dialogLayout);
        // The window's attributes are changed after setContentView and before show, so the dialog
        // opens full width and centred.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity=Gravity.CENTER;
        dialog.show();
        StatManager.trackEvent("FORCE_UPDATE_SHOW");
    }

    static void downloadApk(final Activity activity, final String url) {
        // Downloads only when external storage is mounted and the app's external files dir exists;
        // otherwise it shows a toast and returns.
        if ( !android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                activity.getExternalFilesDir(null) == null) {
            DialogHelper.showToastWithFlag(activity, activity.getString(R.string.download_no_sd_warn), false);
            return;
        }

        File apkDir = activity.getExternalFilesDir(null);
        apkDir.mkdirs();
        IoUtils.ensureDirectory(apkDir);
        // The file name comes from LogCacheManager.md5 of the URL, so the same URL always maps to
        // the same homework-<hash>.apk file.
        final File file = new File(apkDir, "homework-" + LogCacheManager.md5(url) + ".apk");
        FileDownloadHelper.startFileDownload(activity, file, url, "", "", false, new ResultCallback() {
            // Download failure, an invalid file and an install that reports false all lead to the
            // same retry dialog, after the waiting indicator is dismissed.
            void handleResult(Boolean success) {
                dialogHelper.dismissWaiting();
                if (success) {
                    if (IoUtils.isValidFile(file)) {
                        if (!DisplayUtils.installApk(activity, file)) {
                            showRetryDialog(dialogHelper, activity, url);
                        }
                    } else {
                        showRetryDialog(dialogHelper, activity, url);
                    }
                } else {
                    showRetryDialog(dialogHelper, activity, url);
                }
            }

            @Override
            public void callback(Object obj) {
                // Unwraps the callback's result as a Boolean and hands it to handleResult.
                handleResult((Boolean) obj);
            }
        });

    }

    static void showRetryDialog(DialogHelper dialogHelper, final Activity activity, final String url) {
        // Does nothing if the activity is finishing, so no dialog is attached to a closing
        // activity.
        if (activity.isFinishing()) {
            return;
        }
        dialogHelper.createMessageDialog(activity,
                activity.getString(R.string.download_retry),
                activity.getString(R.string.retry_cancel),
                activity.getString(R.string.retry_download),
                new DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    @Override
                    public void OnRightButtonClick() {
                        // The right button gives the URL to DisplayUtils.openDownloadUrl and shows
                        // a toast when that returns false; the left button has an empty handler.
                        if (!DisplayUtils.openDownloadUrl(url, activity)) {
                            DialogHelper.showToastResource(activity, R.string.download_open_browser_fail, false);
                        }
                    }
                }, activity.getString(R.string.download_no_wifi_warn));
    }
}
