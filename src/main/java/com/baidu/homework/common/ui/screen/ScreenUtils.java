/*
 * Converts between dp and pixels and reads screen metrics, mostly through the application context
 * from AppContext. Conversions add 0.5 and truncate, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 =
 * 28 px.
 */
package com.baidu.homework.common.ui.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

public class ScreenUtils {

    private static int cachedValue = -1;

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int dpToPx(float value) {
        return (int) (AppContext.getApplication().getResources().getDisplayMetrics().density * value + 0.5f);
    }

    public static int dpToPx(Context context, float value) {
        return (int) (context.getResources().getDisplayMetrics().density * value + 0.5f);
    }

    public static int dp2px(float value) {
        return dpToPx(value);
    }

    /**
     * Truncation runs toward zero, so negatives round up: -15 px at density 2 gives -7.5 + 0.5 =
     * -7 dp.
     */
    public static int pxToDp(float value) {
        return (int) (value / AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return getDisplayMetrics().density;
    }

    /**
     * Fills a fresh object on each call from the window manager's default display.
     */
    public static DisplayMetrics getDisplayMetrics() {
        android.util.DisplayMetrics metric = new android.util.DisplayMetrics();
        ((WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metric);
        return metric;
    }

}
