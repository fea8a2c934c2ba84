/*
 * Thin static wrappers over Activity and system services. They read the screen size from the
 * default display, hide or show the soft keyboard through InputMethodManager, broadcast a launcher
 * shortcut, and start an activity for a URL or an APK. Several methods are aliases that pass
 * straight to another. Activities are started through one helper that turns a missing handler or a
 * refused permission into false.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

/**
 * Screen size, soft keyboard, and handing a URL or an APK to the system.
 */
public class DisplayUtils {

    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        // A new Point on each call, filled in pixels by the display.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getScreenWidth(Activity activity) {
        return getScreenSize(activity).x;
    }

    public static int getScreenHeight(Activity activity) {
        return getScreenSize(activity).y;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // When nothing is focused, the decor view still supplies this window's token to hide
            // against.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, focus);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        // Focus comes first, since the input method shows for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline, so the keyboard can stay hidden.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        showSoftInput(activity, editText);
    }

    /**
     * Back on a screen that must not stay open: the activity closes.
     */
    public static void handleBack(Activity activity) {
        activity.finish();
    }

    /**
     * A launcher shortcut named name that starts target.
     */
    public static void addShortcut(Context context, String name, Class<?> target) {
        Intent launch = new Intent(context, target);
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        // The shortcut goes out as a broadcast to the launcher; a launcher that does not listen
        // for this action ignores it.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }

    /**
     * Hands the APK to the package installer; false when no app takes it.
     */
    public static boolean installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(activity, intent);
    }

    /**
     * Opens the URL in the browser; false when no app takes it.
     */
    public static boolean openDownloadUrl(String url, Activity activity) {
        return startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUrl(String url, Activity activity) {
        // Whether an app took the URL is not passed back to the caller.
        openDownloadUrl(url, activity);
    }

    private static boolean startActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }
}
