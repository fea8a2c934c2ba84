/*
 * Shows a small, partly transparent dialog with a looping animation while the lesson loads. The
 * dialog is built at construction from an activity that is held only through a weak reference, and
 * show() rebuilds the dialog when needed and shows it once. The dialog is cancelable, so it can be
 * dismissed by the back key as well. On any dismissal its listener asks the plugin to remove this
 * view. hide() stops the animation, dismisses the dialog and drops the activity, dialog and plugin
 * references.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.FrameAnimationDrawable;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.R;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatus;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusPlugin;
import com.telvonia.flip.lib.plugin.videoui.lessonstatus.LessonStatusView;
import com.telvonia.flip.lib.util.LiveLogger;
import com.syronix.dialogs.DialogBuilder;

import java.lang.ref.WeakReference;

public class LoadingView implements LessonStatusView {


    /**
     * The reference is weak, so this view does not keep the activity reachable. Once the activity
     * is collected, initDialog builds nothing and show() returns early.
     */
    private WeakReference<LiveBaseActivity> activityRef;
    private ImageView loadingImage;
    private FrameAnimationDrawable loadingAnim;
    private ViewGroup loadingView;
    private Dialog dialog;
    LessonStatusPlugin plugin;

    public LoadingView(LessonStatusPlugin lessonStatusPlugin) {
        this.plugin = lessonStatusPlugin;
        activityRef = new WeakReference<>(lessonStatusPlugin.getInputConfig().activity);
        initDialog();
    }

    private void initDialog() {
        // A dialog that is already showing is dismissed before being replaced, so a rebuild leaves
        // no earlier window on screen.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        Activity activity = activityRef.get();
        if (null != activity) {
            loadingView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.hx_live_loading_layout,null);
            dialog = new DialogBuilder(activity)
                    .customView(loadingView, false)
                    .theme(R.style.live_hx_loading_dialog_theme_dimenable)
                    .cancelable(true).autoDismiss(false).canceledOnTouchOutside(false)
                    .build();

            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            // An alpha of 0.7 makes the whole dialog window partly see-through. The width is fixed
            // at 166 dp, converted to pixels for the current screen.
            windowParams.alpha = 0.7f;
            windowParams.width = ScreenUtils.dpToPx(166.0f);
            dialog.getWindow().setAttributes(windowParams);
            dialog.setCancelable(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LiveLogger.logDebug("lessonStatus LiveLoadingView onDismiss ");
                    if (null != plugin) {
                        plugin.removeView(LoadingView.this);
                    }
                }
            });

            // The animation starts as soon as the dialog is built, not when the dialog is shown.
            bindLoadingAnim(loadingView, activity);
        }
    }

    private void bindLoadingAnim(View loadingView, Activity activity) {
        loadingImage = (ImageView) loadingView.findViewById(R.id.hx_live_loading_img);
        loadingAnim = FrameAnimationDrawable.create(activity, R.drawable.hx_live_load_toast_anim);
        loadingImage.setImageDrawable(loadingAnim);
        loadingAnim.start();
    }

    @Override
    public LessonStatus getStatus() {
        return LessonStatus.LOADING;
    }

    @Override
    public void show() {
        Activity activity = activityRef.get();
        if (null == activity || activity.isFinishing()) {
            LiveLogger.logDebug("lessonStatus LiveLoadingView show activity is null or is isFinishing");
            return;
        }
        // Here the dialog is null only when no activity was available at an earlier build, so it
        // is rebuilt with the activity now at hand.
        if (null == dialog) {
            initDialog();
        }
        // A repeated show() leaves the showing dialog as it is rather than stack a second
        // one.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        // The checks above ensure a live, non-finishing activity, so initDialog has built a dialog
        // by this point.
        dialog.show();
        LiveLogger.logDebug("lessonStatus LiveLoadingView show...");
    }

    @Override
    public void hide() {
        LiveLogger.logDebug("lessonStatus LiveLoadingView release...");
        // Stopping the animation first halts its frame updates before the view that hosts it is
        // emptied.
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
            loadingView.removeAllViews();
            loadingView = null;
        }
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (null != activityRef) {
            activityRef.clear();
            activityRef = null;
        }
        dialog = null;
        plugin = null;
    }
}
