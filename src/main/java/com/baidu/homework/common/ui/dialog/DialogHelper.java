/*
 * Shows toasts and four kinds of dialog for Android activities: item lists, two-button messages,
 * custom views and a waiting spinner. Most public show methods compare the current looper with the
 * main looper. When called from another thread, they post the same work to a Handler on the main
 * looper. The calls then funnel through overload chains into one build method per dialog kind. An
 * instance keeps at most one dialog of each kind in a field, and each build method first dismisses
 * the one it replaces. The instance-wide allowCancel flag is written into each DialogConfig handed
 * to the builder.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.Pair;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.baidu.homework.common.ui.dialog.core.DialogConfig;
import com.baidu.homework.common.ui.dialog.core.WaitingDialog;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.dradenor.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗样式工具类
 */
public class DialogHelper {
    /**
     * 确认弹窗
     */
    private AlertDialog messageDialog;
    /**
     * 列表弹窗
     */
    private AlertDialog listDialog;
    /**
     * 自定义view弹窗
     */
    private AlertDialog viewDialog;

    /**
     * 等待弹窗
     */
    WaitingDialog waitingDialog;

    /**
     * 是否允许输入键取消弹窗
     */
    private boolean allowCancel = true;

    /**
     * 设置是否允许输入键取消弹窗
     */
    public void setAllowCancel(final boolean allowCancel) {
        // Read only by buildChoiceDialog, buildMessageDialog and buildViewDialog, each of which
        // writes it into the DialogConfig it passes to the builder. The waiting dialog and the
        // create* methods ignore it.
        this.allowCancel = allowCancel;
    }

    /**
     * Uses the application context, so it can be called without an Activity, and the message is
     * shown for the short duration.
     */
    public static void showToast(final CharSequence msg) {
        showToastWithFlag(AppContext.getApplication(), msg, false);
    }

    public static void showToastWithFlag(final Context context, final CharSequence msg,
                                         final boolean longTime) {
        // Maps the boolean onto the two Toast duration constants: true gives LENGTH_LONG, false
        // gives LENGTH_SHORT.
        int duration = longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        showToastDuration(context, msg, duration);
    }

    public static void showToastResource(final Context context, final int resId,
                                         final boolean longTime) {
        // A null context is ignored silently. Otherwise the string is resolved here, before any
        // thread hop, so an unknown resource id throws in the caller's thread.
        if (context != null) {
            String msg = context.getString(resId);
            showToastWithFlag(context, msg, longTime);
        }
    }

    public static void showToastDuration(final Context context, final CharSequence msg,
                                         final int duration) {
        // Calls from any thread other than the main one are re-posted to the context's main looper
        // and run later. On the main thread the toast is made right away. Unlike
        // showToastResource, there is no null check, so context must not be null here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeToast(context, msg, duration, 0, 0, 0);
                }
            });
        } else {
            makeToast(context, msg, duration, 0, 0, 0);
        }
    }

    public static void showToastAt(final Context context, final CharSequence msg,
                                   final int duration, final int gravity, final int xOffset, final int yOffset) {
        // Uses the same thread handling as showToastDuration, but passes the caller's gravity and
        // offsets on. A zero in any of them keeps the toast's default for that value (see
        // makeToast).
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    makeToast(context, msg, duration, gravity, xOffset, yOffset);
                }
            });
        } else {
            makeToast(context, msg, duration, gravity, xOffset, yOffset);
        }
    }

    /**
     * Builds a toast with a custom layout from the application context, so the toast does not hold
     * on to an Activity. Placement follows a zero-means-default rule per value. For example,
     * gravity 0, xOffset 0 and yOffset 120 keep the default gravity and horizontal offset and
     * change only the vertical offset to 120. As a result, an explicit 0 cannot replace a non-zero
     * default. Must run on the main thread; the show* wrappers ensure that.
     */
    static void makeToast(Context context, CharSequence msg, int duration, int gravity, int xOffset, int yOffset) {
        Toast t;
        try {
            // If the toast cannot be constructed (any Exception or an
            // IncompatibleClassChangeError), the method returns and nothing is shown or reported.
            t = new Toast(context.getApplicationContext());
        } catch (Exception | IncompatibleClassChangeError e) {
            return;
        }
        // Inflated with no parent; the view is attached to the toast through setView below.
        View view = View.inflate(context.getApplicationContext(), R.layout.common_transient_toast, null);
        TextView text = (TextView) view.findViewById(R.id.common_toast_message);
        t.setGravity(gravity == 0 ? t.getGravity() : gravity, xOffset == 0 ? t.getXOffset() : xOffset,
                yOffset == 0 ? t.getYOffset() : yOffset);
        text.setText(msg);
        text.setVisibility(View.VISIBLE);
        // ToastDecorator receives the view after its text is set and before it is handed to the
        // toast.
        ToastDecorator.decorate(view);
        t.setView(view);
        t.setDuration(duration);
        // Failures while showing are printed and swallowed, so a toast that cannot be shown does
        // not propagate an error to the caller.
        try {
            t.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择项弹窗
     */
    @Deprecated
    public void showChoiceDialog(Activity activity, String title,
                                 List<Pair<Integer, String>> items, final DialogChoiceListener listener,
                                 DialogInterface.OnCancelListener cancelListener, DialogConfig config) {

        // Splits the pairs into parallel lists. The values become the visible rows, and keys keeps
        // the same order so a row position can be turned back into the caller's key. Duplicate
        // keys or texts are kept as they are.
        final List<Integer> keys = new ArrayList<Integer>();
        List<String> values = new ArrayList<String>();

        for (Pair<Integer, String> item : items) {
            keys.add(item.first);
            values.add(item.second);
        }

        // 将选中位置映射为对应的 key 回调
        showChoiceDialogSafe(activity, title, null, null, null, values, new DialogChoiceListener() {
                    // Translates a position into a key. For items (7, "Math") and (9, "Art"),
                    // tapping the second row gives which = 1 and keys.get(1) = 9, so the listener
                    // receives 9 rather than 1. Both button texts and the button listener are
                    // passed as null on this path.
                    @Override
                    public void onChoice(int which) {
                        if (listener != null) {
                            listener.onChoice(keys.get(which));
                        }
                    }
                },
                cancelListener, config);
    }

    /**
     * 选择项弹窗（线程安全）
     */
    @Deprecated
    public void showChoiceDialogSafe(final Activity activity,
                                     final String title, final String leftText, final String rightText,
                                     final DialogButtonListener buttonListener, final List<? extends CharSequence> items,
                                     final DialogChoiceListener listener,
                                     final OnCancelListener cancelListener, final DialogConfig config) {

        // Off the main thread the whole build is posted to the activity's main looper. The dialog
        // is then created later, and this method returns before it exists.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showChoiceDialogOnUi(activity, title, leftText, rightText, buttonListener,
                            items, listener, cancelListener, config);
                }
            });
        } else {
            showChoiceDialogOnUi(activity, title, leftText, rightText, buttonListener, items, listener,
                    cancelListener, config);
        }
    }

    void showChoiceDialogOnUi(final Activity activity, final CharSequence title,
                              final CharSequence leftText, final CharSequence rightText,
                              final DialogButtonListener buttonListener,
                              final List<? extends CharSequence> items,
                              final DialogChoiceListener listener,
                              final OnCancelListener cancelListener, final DialogConfig config) {
        // Fixes the defaults for this path: cancelable by key and by touching outside, both
        // touch-outside flags true, and width and height 0 so the builder's default size is used.
        // The returned dialog is dropped here but stays reachable through listDialog.
        buildChoiceDialog(activity, title, leftText, rightText, buttonListener, items, listener,
                true, true, cancelListener, config, true, true, 0, 0);
    }

    AlertDialog buildChoiceDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                                  final DialogButtonListener buttonListener,
                                  final List<? extends CharSequence> items,
                                  final DialogChoiceListener listener,
                                  boolean cancelable, boolean canceledOnTouchOutside, OnCancelListener cancelListener,
                                  DialogConfig config, boolean touchOutsideDismiss, boolean touchOutsideFinishActivity,
                                  int width, int height) {
        // A finishing activity gets no dialog and null is returned, so direct callers of the build
        // methods must handle null.
        if (activity.isFinishing()) {
            return null;
        }
        // Only one list dialog per helper: any earlier one is dismissed and the field cleared
        // before the new one is built.
        dismissListDialog();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        // Row taps report the zero-based position in items. With a null listener, taps call
        // nothing here.
        OnClickListener listItemClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (listener != null)
                    listener.onChoice(which);
            }
        };
        // items must not be null. An empty list gives an empty array and so a dialog with no rows.
        builder.setItems(items.toArray(new CharSequence[items.size()]), listItemClickListener);
        OnClickListener buttonClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                // The left text is bound to the positive button and the right text to the negative
                // one. So OnLeftButtonClick fires for BUTTON_POSITIVE and OnRightButtonClick for
                // BUTTON_NEGATIVE, and any other button id is ignored.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }

            }
        };
        builder.setTitle(title);
        builder.setPositiveButton(leftText, buttonClickListener);
        builder.setNegativeButton(rightText, buttonClickListener);
        builder.setOnCancelListener(cancelListener);
        // A caller's config is reused and gets allowCancel written into it, overriding whatever it
        // held. Without one, a fresh DialogConfig is made.
        if (config == null) {
            builder.setConfig(new DialogConfig().setAllowCancel(allowCancel));
        } else {
            builder.setConfig(config.setAllowCancel(allowCancel));
        }
        // Both dimensions 0 means default sizing. If only one is non-zero, say width 800 and
        // height 0, the sized variant is used and the 0 height is passed through.
        if (width == 0 && height == 0) {
            listDialog = builder.create();
        } else {
            listDialog = builder.createWithSize(width, height);
        }
        listDialog.setTouchOutsideDismiss(touchOutsideDismiss);
        listDialog.setTouchOutsideFinishActivity(touchOutsideFinishActivity);
        // cancelable governs the back key and canceledOnTouchOutside governs taps outside the
        // window, per the standard Dialog methods.
        listDialog.setCancelable(cancelable);
        listDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return listDialog;
    }

    public void dismissListDialog() {
        try {
            // Exceptions from isShowing or dismiss are swallowed. With no dialog, or one already
            // hidden, the call only clears the field.
            if (listDialog != null && listDialog.isShowing()) {
                listDialog.dismiss();
            }
            // Clearing the field makes the next call do nothing until a new list dialog is built.
            listDialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * 创建选择项弹窗
     */
    @Deprecated
    public AlertDialog createChoiceDialog(Context context, String title,
                                          String leftText,
                                          String rightText,
                                          final DialogButtonListener buttonListener,
                                          final List<String> items,
                                          final DialogChoiceListener listener) {
        // Same as createChoiceDialogWithCancel with no cancel listener.
        return createChoiceDialogWithCancel(context, title, leftText, rightText, buttonListener, items,
                listener, null);
    }

    @Deprecated
    public AlertDialog createChoiceDialogWithCancel(Context context, String title,
                                                    String leftText,
                                                    String rightText,
                                                    final DialogButtonListener buttonListener,
                                                    final List<String> items,
                                                    final DialogChoiceListener listener,
                                                    final OnCancelListener cancelListener) {
        // Unlike buildChoiceDialog, this takes any Context and skips the finishing check. It
        // leaves listDialog and allowCancel untouched and hands the created dialog to the caller,
        // so dismissListDialog never sees it.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        OnClickListener listItemClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (listener != null)
                    listener.onChoice(which);

            }
        };
        builder.setItems(items.toArray(new CharSequence[items.size()]), listItemClickListener);
        OnClickListener buttonClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }

            }
        };
        builder.setTitle(title);
        builder.setPositiveButton(leftText, buttonClickListener);
        builder.setNegativeButton(rightText, buttonClickListener);
        // The cancel listener is wired twice: to the dialog's normal cancel event and to the
        // config's cancel-click view listener. A tap on that view therefore reports a cancel as
        // well.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
            builder.getConfig().setOnCancelClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListener != null) {
                                // This path passes null as the DialogInterface, so listeners used
                                // here must not rely on their dialog argument.
                                cancelListener.onCancel(null);
                            }
                        }
                    });
        }
        return builder.create();
    }

    /**
     * 确认弹框.无标题
     */
    @Deprecated
    public void showMessageDialogNoTitle(final Activity activity,
                                         final String leftText,
                                         final String rightText,
                                         final DialogButtonListener buttonListener,
                                         final CharSequence msg) {
        // Delegates with a null title.
        showMessageDialog(activity, null, leftText, rightText, buttonListener, msg);
    }

    /**
     * 弹窗
     */
    @Deprecated
    public void showMessageDialog(final Activity activity,
                                  final String title, final String leftText, final String rightText,
                                  final DialogButtonListener buttonListener, final CharSequence msg) {
        // Defaults: cancelable by key and by touching outside, no cancel listener.
        showMessageDialogWithCancel(activity, title, leftText, rightText, buttonListener, msg, true, true, null);
    }

    @Deprecated
    public void showMessageDialogWithCancel(final Activity activity,
                                            final String title, final String leftText, final String rightText,
                                            final DialogButtonListener buttonListener, final CharSequence msg,
                                            final boolean cancelable, final boolean canceledOnTouchOutside,
                                            final OnCancelListener cancelListener) {
        // Adds a null config, which buildMessageDialog replaces with a fresh DialogConfig.
        showMessageDialogWithOptions(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                canceledOnTouchOutside, cancelListener, null);
    }

    /**
     * 弹窗（线程安全）
     */
    @Deprecated
    public void showMessageDialogWithOptions(final Activity activity,
                                             final String title, final String leftText, final String rightText,
                                             final DialogButtonListener buttonListener, final CharSequence msg,
                                             final boolean cancelable, final boolean canceledOnTouchOutside,
                                             final OnCancelListener cancelListener, final DialogConfig config) {
        // Off the main thread the build is posted to the activity's main looper; otherwise it runs
        // now. Both paths end in buildMessageDialog with both touch-outside flags true and default
        // size.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMessageDialogNowWithOptions(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                            canceledOnTouchOutside, cancelListener, config);
                }
            });
        } else {
            showMessageDialogNowWithOptions(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                    canceledOnTouchOutside, cancelListener, config);
        }
    }

    /**
     * 弹窗（线程安全,全部选项设置）
     */
    @Deprecated
    public void showMessageDialogFull(final Activity activity,
                                      final String title, final String leftText, final String rightText,
                                      final DialogButtonListener buttonListener, final CharSequence msg,
                                      final boolean cancelable, final boolean canceledOnTouchOutside,
                                      final OnCancelListener cancelListener, final DialogConfig config,
                                      final boolean touchOutsideDismiss, final boolean touchOutsideFinishActivity) {
        // Same thread handling as showMessageDialogWithOptions, but the two touch-outside flags
        // come from the caller.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMessageDialogNowFull(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                            canceledOnTouchOutside, cancelListener, config, touchOutsideDismiss, touchOutsideFinishActivity);
                }
            });
        } else {
            showMessageDialogNowFull(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                    canceledOnTouchOutside, cancelListener, config, touchOutsideDismiss, touchOutsideFinishActivity);
        }
    }

    @Deprecated
    public void showMessageDialogNoTitleNow(final Activity activity,
                                            final String leftText,
                                            final String rightText,
                                            final DialogButtonListener buttonListener,
                                            final CharSequence msg) {
        // Unlike showMessageDialogNoTitle, touching outside does not cancel here
        // (canceledOnTouchOutside is false).
        showMessageDialogNowWithCancel(activity, null, leftText, rightText, buttonListener, msg, true, false, null);
    }

    @Deprecated
    public void showMessageDialogNow(final Activity activity,
                                     final String title, final String leftText, final String rightText,
                                     final DialogButtonListener buttonListener, final CharSequence msg) {
        // Same defaults as showMessageDialogNoTitleNow but with a title: cancelable by key only.
        showMessageDialogNowWithCancel(activity, title, leftText, rightText, buttonListener, msg, true, false, null);
    }

    /**
     * 弹窗（线程安全）
     */
    @Deprecated
    public void showMessageDialogNowWithCancel(final Activity activity,
                                               final String title, final String leftText, final String rightText,
                                               final DialogButtonListener buttonListener, final CharSequence msg,
                                               final boolean cancelable, final boolean canceledOnTouchOutside,
                                               final OnCancelListener cancelListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A requested orientation of 0 is SCREEN_ORIENTATION_LANDSCAPE. In that case
                    // the dialog is sized to two thirds of the screen width with wrapping height:
                    // a 1920-pixel-wide screen gives 1920 * 2 / 3 = 1280, and integer division
                    // truncates, so 1000 gives 666. Any other orientation uses the default size.
                    if (activity.getRequestedOrientation() == 0) {
                        //强制横屏
                        showMessageDialogSized(activity,
                                title,
                                leftText,
                                rightText,
                                buttonListener,
                                msg,
                                cancelable,
                                canceledOnTouchOutside,
                                cancelListener,
                                ScreenUtils.getScreenWidth() * 2 / 3,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        showMessageDialogNowWithOptions(activity, title, leftText, rightText,
                                buttonListener, msg, cancelable, canceledOnTouchOutside, cancelListener, null);
                    }
                }
            });
        } else {
            // The same orientation branch as in the posted runnable, run directly because the
            // caller is already on the main thread.
            if (activity.getRequestedOrientation() == 0) {
                //强制横屏
                showMessageDialogSized(activity,
                        title,
                        leftText,
                        rightText,
                        buttonListener,
                        msg,
                        cancelable,
                        canceledOnTouchOutside,
                        cancelListener,
                        ScreenUtils.getScreenWidth() * 2 / 3,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                showMessageDialogNowWithOptions(activity, title, leftText, rightText,
                        buttonListener, msg, cancelable, canceledOnTouchOutside, cancelListener, null);
            }
        }
    }

    /**
     * 弹窗（非线程安全）
     */
    void showMessageDialogNowWithOptions(final Activity activity,
                                         final String title, final String leftText, final String rightText,
                                         final DialogButtonListener buttonListener, final CharSequence msg,
                                         final boolean cancelable, final boolean canceledOnTouchOutside,
                                         final OnCancelListener cancelListener, final DialogConfig config) {
        // Fixes both touch-outside flags to true and otherwise passes the arguments through. The
        // caller must already be on the main thread.
        showMessageDialogNowFull(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                canceledOnTouchOutside, cancelListener, config, true, true);
    }

    void showMessageDialogNowFull(final Activity activity,
                                  final String title, final String leftText, final String rightText,
                                  final DialogButtonListener buttonListener, final CharSequence msg,
                                  final boolean cancelable, final boolean canceledOnTouchOutside,
                                  final OnCancelListener cancelListener, final DialogConfig config,
                                  final boolean touchOutsideDismiss, final boolean touchOutsideFinishActivity) {
        // Width and height 0 select the builder's default size in buildMessageDialog.
        buildMessageDialog(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                canceledOnTouchOutside, cancelListener, config,
                touchOutsideDismiss, touchOutsideFinishActivity, 0, 0);
    }

    /**
     * 带框体大小的二次对话框..
     */
    void showMessageDialogSized(final Activity activity,
                                final String title, final String leftText, final String rightText,
                                final DialogButtonListener buttonListener, final CharSequence msg,
                                final boolean cancelable, final boolean canceledOnTouchOutside,
                                final OnCancelListener cancelListener,
                                final int width, final int height) {
        // Passes a null config, so allowCancel goes into a fresh DialogConfig, and sets both
        // touch-outside flags true. A non-zero width or height selects createWithSize.
        buildMessageDialog(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                canceledOnTouchOutside, cancelListener, null,
                true, true, width, height);
    }

    AlertDialog buildMessageDialog(Activity activity, CharSequence title, CharSequence leftText,
                                   CharSequence rightText,
                                   final DialogButtonListener buttonListener, final CharSequence msg,
                                   boolean cancelable, boolean canceledOnTouchOutside,
                                   final OnCancelListener cancelListener, DialogConfig config,
                                   boolean touchOutsideDismiss, boolean touchOutsideFinishActivity,
                                   int width, int height) {
        // A finishing activity gets no dialog and null is returned.
        if (activity.isFinishing()) {
            return null;
        }
        // Replaces any previous message dialog of this helper.
        dismissMessageDialog();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(title);
        // Unlike buildViewDialog, the title is set even when null or empty.
        builder.setMessage(msg);
        builder.setOnCancelListener(cancelListener);
        // allowCancel overrides any value in a supplied config.
        if (config != null) {
            builder.setConfig(config.setAllowCancel(allowCancel));
        } else {
            builder.setConfig(new DialogConfig().setAllowCancel(allowCancel));
        }
        OnClickListener buttonClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }

            }
        };
        // Left text becomes the positive button and right text the negative one, matching the
        // listener above.
        builder.setPositiveButton(leftText, buttonClickListener);
        builder.setNegativeButton(rightText, buttonClickListener);
        // Default size is used only when both are 0. The landscape path from
        // showMessageDialogNowWithCancel passes a width and WRAP_CONTENT, so it always takes
        // createWithSize.
        if (width == 0 && height == 0) {
            messageDialog = builder.create();
        } else {
            messageDialog = builder.createWithSize(width, height);
        }
        // The flags go on the stored dialog, which isMessageDialogShowing and dismissMessageDialog
        // read later.
        messageDialog.setTouchOutsideDismiss(touchOutsideDismiss);
        messageDialog.setTouchOutsideFinishActivity(touchOutsideFinishActivity);
        messageDialog.setCancelable(cancelable);
        messageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return messageDialog;
    }

    public void dismissMessageDialog() {
        try {
            // Any exception from the dialog is swallowed. With no dialog, or one already hidden,
            // the call only clears the field.
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            messageDialog = null;
        } catch (Exception e) {
        }
    }

    @Deprecated
    public AlertDialog createMessageDialog(Context context, String title,
                                           String leftText,
                                           String rightText,
                                           final DialogButtonListener buttonListener,
                                           String msg) {
        // Standalone builder path: any Context, no finishing check, no config or allowCancel, no
        // cancel listener. The result is not kept in messageDialog, so the caller holds the only
        // reference.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        OnClickListener buttonClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }

            }
        };
        builder.setPositiveButton(leftText, buttonClickListener);
        builder.setNegativeButton(rightText, buttonClickListener);
        return builder.create();
    }

    /**
     * 弹出一个包含自定义的视图的弹窗
     */
    @Deprecated
    public void showViewDialog(Activity context, CharSequence title,
                               String leftText, String rightText,
                               final DialogButtonListener buttonListener, View view) {
        // Defaults: cancelable by key and by touching outside, no cancel listener.
        showViewDialogSimple(context, title, leftText, rightText, buttonListener, view, true, true, null);
    }

    @Deprecated
    public void showViewDialogNoTitle(Activity context, String leftText,
                                      String rightText,
                                      final DialogButtonListener buttonListener, View view) {
        // Passes a null title, which buildViewDialog does not set on the builder.
        showViewDialog(context, null, leftText, rightText, buttonListener, view);
    }

    /**
     * 弹窗（cancelable 按键是否能取消， canceledOnTouchOutside 点击空白处是否能取消）
     */
    @Deprecated
    public void showViewDialogSimple(final Activity activity, final CharSequence title,
                                     final CharSequence leftText, final CharSequence rightText,
                                     final DialogButtonListener buttonListener, final View view,
                                     final boolean cancelable, boolean canceledOnTouchOutside,
                                     final OnCancelListener cancelListener) {
        // Passes false for noTitleWindow, so createViewDialog passes a null theme id.
        showViewDialogWithCancel(activity, title, leftText, rightText,
                buttonListener, view, cancelable, canceledOnTouchOutside, cancelListener, -1, false);
    }

    @Deprecated
    public void showViewDialogWithCancel(final Activity activity, final CharSequence title,
                                         final CharSequence leftText, final CharSequence rightText,
                                         final DialogButtonListener buttonListener, final View view,
                                         final boolean cancelable, boolean canceledOnTouchOutside,
                                         final OnCancelListener cancelListener, int rootThemeResid, boolean noTitleWindow) {
        // Adds a null config, which buildViewDialog replaces with a fresh DialogConfig.
        showViewDialogWithOptions(activity, title, leftText, rightText,
                buttonListener, view, cancelable, canceledOnTouchOutside, cancelListener, -1,
                noTitleWindow, null);
    }

    @Deprecated
    public void showViewDialogWithOptions(final Activity activity, final CharSequence title,
                                          final CharSequence leftText, final CharSequence rightText,
                                          final DialogButtonListener buttonListener, final View view,
                                          final boolean cancelable, boolean canceledOnTouchOutside,
                                          final OnCancelListener cancelListener, int rootThemeResid,
                                          boolean noTitleWindow, final DialogConfig config) {
        // Fixes both touch-outside flags to true.
        showViewDialogFull(activity, title, leftText, rightText,
                buttonListener, view, cancelable, canceledOnTouchOutside, cancelListener, -1,
                noTitleWindow, true, true, config);
    }

    /**
     * 弹窗（cancelable 按键是否能取消， canceledOnTouchOutside 点击空白处是否能取消）
     *
     * @param noTitleWindow 为 true 时使用透明主题
     */
    @Deprecated
    public void showViewDialogFull(final Activity activity, final CharSequence title,
                                   final CharSequence leftText, final CharSequence rightText,
                                   final DialogButtonListener buttonListener, final View view,
                                   final boolean cancelable, boolean canceledOnTouchOutside,
                                   final OnCancelListener cancelListener, int rootThemeResid,
                                   boolean noTitleWindow, final boolean touchOutsideDismiss, final boolean touchOutsideFinishActivity,
                                   final DialogConfig config) {
        // Off the main thread the build is posted to the activity's main looper; otherwise it runs
        // now. Both paths end in buildViewDialog with default size.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    createViewDialog(activity, title, leftText, rightText,
                            buttonListener, view, cancelable, canceledOnTouchOutside, cancelListener, noTitleWindow,
                            touchOutsideDismiss, touchOutsideFinishActivity, config);
                }
            });
        } else {
            createViewDialog(activity, title, leftText, rightText,
                    buttonListener, view, cancelable, canceledOnTouchOutside, cancelListener, noTitleWindow,
                    touchOutsideDismiss, touchOutsideFinishActivity, config);
        }
    }

    AlertDialog createViewDialog(final Activity activity, final CharSequence title,
                                 final CharSequence leftText, final CharSequence rightText,
                                 final DialogButtonListener buttonListener, final View view,
                                 final boolean cancelable, boolean canceledOnTouchOutside,
                                 final OnCancelListener cancelListener, boolean noTitleWindow,
                                 final boolean touchOutsideDismiss, final boolean touchOutsideFinishActivity,
                                 final DialogConfig config) {
        // noTitleWindow picks the transparent dialog theme. False passes a null theme id, which
        // buildViewDialog hands to the builder as is. Width and height 0 select default sizing.
        return buildViewDialog(activity, title, leftText, rightText,
                buttonListener, view, cancelable,
                canceledOnTouchOutside, cancelListener, config,
                touchOutsideDismiss, touchOutsideFinishActivity, 0, 0,
                noTitleWindow ? Integer.valueOf(R.style.common_alert_dialog_theme_transparent) : null);
    }

    AlertDialog buildViewDialog(final Activity activity, final CharSequence title,
                                CharSequence leftText, CharSequence rightText,
                                final DialogButtonListener buttonListener, final View view,
                                boolean cancelable, boolean canceledOnTouchOutside,
                                final OnCancelListener cancelListener, DialogConfig config,
                                boolean touchOutsideDismiss, boolean touchOutsideFinishActivity,
                                int width, int height, Integer rootThemeResid) {
        // A finishing activity gets no dialog and null is returned.
        if (activity.isFinishing()) {
            return null;
        }
        // Replaces any earlier custom-view dialog of this helper.
        dismissViewDialog();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        // Null or empty titles are not set on the builder at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The caller's view becomes the content. The button listener below maps positive to left
        // and negative to right, as in the other builders.
        builder.setView(view);
        OnClickListener buttonClickListener = new OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnLeftButtonClick();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (buttonListener != null) {
                        buttonListener.OnRightButtonClick();
                    }
                }
            }
        };
        builder.setPositiveButton(leftText, buttonClickListener);
        builder.setNegativeButton(rightText, buttonClickListener);

        // allowCancel overrides any value in a supplied config; without one, a fresh DialogConfig
        // is made.
        if (config == null) {
            builder.setConfig(new DialogConfig().setAllowCancel(allowCancel));
        } else {
            builder.setConfig(config.setAllowCancel(allowCancel));
        }
        // Both 0 selects createWithTheme, otherwise createWithThemeAndSize. rootThemeResid may be
        // null in either call.
        if (width == 0 && height == 0) {
            viewDialog = builder.createWithTheme(rootThemeResid);
        } else {
            viewDialog = builder.createWithThemeAndSize(rootThemeResid, width, height);
        }
        // Unlike the other builders, the cancel listener is set on the created dialog rather than
        // on the builder.
        viewDialog.setCancelable(cancelable);
        viewDialog.setOnCancelListener(cancelListener);
        viewDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        viewDialog.setTouchOutsideDismiss(touchOutsideDismiss);
        viewDialog.setTouchOutsideFinishActivity(touchOutsideFinishActivity);
        return viewDialog;
    }

    public void dismissViewDialog() {
        // Unlike dismissListDialog and dismissMessageDialog, exceptions from the dialog are not
        // caught here.
        if (viewDialog != null && viewDialog.isShowing()) {
            viewDialog.dismiss();
        }
        viewDialog = null;
    }

    /**
     * 判断 viewDialog 是否显示
     */
    public boolean isViewDialogShowing() {
        // Returns false when no view dialog has been built, or after dismissViewDialog cleared the
        // field.
        if (viewDialog == null)
            return false;
        return viewDialog.isShowing();
    }

    /**
     * 判断 messageDialog 是否显示
     */
    public boolean isMessageDialogShowing() {
        // Returns false when no message dialog has been built, or after dismissMessageDialog
        // cleared the field.
        if (messageDialog == null)
            return false;
        return messageDialog.isShowing();
    }

    public void showWaitingDialog(Activity activity, final CharSequence title,
                                  final CharSequence message, final boolean cancelable,
                                  final boolean canceledOnTouchOutside, final OnCancelListener cancelListener) {
        // Uses the same main-looper hop as the other show methods. From a background thread the
        // spinner is built later, so isWaitingShowing can still return false right after this
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    buildWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside,
                            cancelListener);
                }
            });
        } else {
            buildWaitingDialog(activity, title, message, cancelable, canceledOnTouchOutside, cancelListener);
        }
    }

    void buildWaitingDialog(Activity activity, final CharSequence title,
                            final CharSequence message, boolean cancelable,
                            boolean canceledOnTouchOutside,
                            final OnCancelListener cancelListener) {
        // A finishing activity gets no waiting dialog, and any existing one is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        // Only one waiting dialog per helper: the earlier one is dismissed first.
        dismissWaiting();
        waitingDialog = WaitingDialog.show(activity, title, message);
        // Cancel behaviour is applied to the dialog after WaitingDialog.show has returned it;
        // allowCancel plays no part here.
        waitingDialog.setCancelable(cancelable);
        waitingDialog.setOnCancelListener(cancelListener);
        waitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void showWaiting(Activity activity, final CharSequence message) {
        // No title, not cancelable by key or by touching outside, and no listener.
        showWaitingDialog(activity, null, message, false, false, null);
    }

    public void showWaitingCancelable(Activity activity, final CharSequence message, boolean cancelable) {
        // Cancelable by key only when asked; touching outside never cancels.
        showWaitingDialog(activity, null, message, cancelable, false, null);
    }

    /**
     * 显示等待框, 提供按键取消回调
     */
    public void showWaitingWithListener(Activity activity, CharSequence message, OnCancelListener listener) {
        // Cancelable by key but not by touching outside; the listener runs on a key cancel.
        showWaitingDialog(activity, null, message, true, false, listener);
    }

    public void showWaitingResource(Activity activity, int resId, boolean cancelable) {
        // The string is resolved on the calling thread, before any hop to the main looper.
        String message = activity.getString(resId);
        showWaitingDialog(activity, null, message, cancelable, false, null);
    }

    public void showWaitingResourceDefault(Activity activity, int resId) {
        String message = activity.getString(resId);
        // Same as showWaitingResource with cancelable false.
        showWaitingDialog(activity, null, message, false, false, null);
    }

    /**
     * 判断 Waiting 是否显示
     */
    public boolean isWaitingShowing() {
        // Returns false when nothing was built, or after dismissWaiting cleared the field.
        if (waitingDialog == null)
            return false;
        return waitingDialog.isShowing();
    }

    /**
     * 关闭等待框
     */
    public void dismissWaiting() {
        try {
            // Exceptions from the dialog are printed and swallowed. The field is cleared only when
            // dismiss does not throw.
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            waitingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Activity activity, String title, String leftText, String rightText,
                           DialogButtonListener buttonListener, CharSequence msg, boolean cancelable,
                           boolean canceledOnTouchOutside, OnCancelListener cancelListener, DialogConfig config) {
        // Alias for showMessageDialogWithOptions with the same argument order.
        showMessageDialogWithOptions(activity, title, leftText, rightText, buttonListener, msg, cancelable,
                canceledOnTouchOutside, cancelListener, config);
    }

    public void showDialog(Activity activity, String title, String leftText, String rightText,
                           DialogButtonListener buttonListener, CharSequence msg) {
        // Defaults: cancelable by key and by touching outside, no cancel listener, no config.
        showDialog(activity, title, leftText, rightText, buttonListener, msg, true, true, null, null);
    }

    /**
     * A message with two buttons and no title: the right button (rightText) comes before the
     * listener and the left one (leftText) after it.
     */
    public void showDialog(Activity activity, CharSequence msg, String rightText,
                           DialogButtonListener buttonListener, String leftText) {
        // Reorders the arguments into the title-first overload, with a null title and the same
        // defaults as the overload above.
        showDialog(activity, null, leftText, rightText, buttonListener, msg, true, true, null, null);
    }

    public void dismissWaitingDialog() {
        // Alias for dismissWaiting.
        dismissWaiting();
    }

    public void showWaitingDialog(Activity activity, int resId) {
        // Not cancelable; the message comes from the string resource.
        showWaitingResourceDefault(activity, resId);
    }

    public void showWaitingDialog(Activity activity, CharSequence message) {
        // Not cancelable, and shown with no title.
        showWaiting(activity, message);
    }

    public static void showToast(Context context, CharSequence msg, boolean longTime) {
        // Alias for showToastWithFlag.
        showToastWithFlag(context, msg, longTime);
    }

    public static void showToast(Context context, int resId, boolean longTime) {
        // Alias for showToastResource, so a null context is ignored.
        showToastResource(context, resId, longTime);
    }

}
