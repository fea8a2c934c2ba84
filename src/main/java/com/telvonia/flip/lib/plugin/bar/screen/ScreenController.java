/*
 * Adjusts display settings for the activity it is given: system UI flags on a root view, window
 * brightness for day or night mode, and keep-screen-on through ScreenHelper.
 */
package com.telvonia.flip.lib.plugin.bar.screen;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.livecommon.helper.ScreenHelper;
import com.telvonia.flip.lib.util.LiveLogger;

import java.lang.reflect.Field;

/**
 * screen.
 */
public class ScreenController {
    private FragmentActivity activity;

    public ScreenController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void applySystemUiVisibility(boolean isLandscape, View root) {
        // Portrait passes the flag value 3 to the root view, and landscape passes 0.
        int visibility = 3;
        if (isLandscape) {
            visibility = 0;
        }
        root.setSystemUiVisibility(visibility);
    }

    /* change to specified brightness. */
    public void setScreenBrightness(boolean modeDay) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightness;
        if (modeDay) {
            // -1 leaves brightness to the system preference; night mode uses 0, the lowest window
            // brightness.
            brightness = -1;
        } else {
            brightness = 0;
        }
        layoutParams.screenBrightness = brightness;
        try {
            // The button backlight field is set by reflection. If it cannot be found or set, the
            // error is only logged and the screen brightness is still applied below.
            Class clazz = layoutParams.getClass();
            Field field = clazz.getField("buttonBrightness");
            field.set(layoutParams, brightness);
        } catch (Exception e) {
            e.printStackTrace();
            LiveLogger.logError(e.getMessage(), e);
        }
        window.setAttributes(layoutParams);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        ScreenHelper.setKeepScreenOn(activity, keepScreenOn);
    }
}
