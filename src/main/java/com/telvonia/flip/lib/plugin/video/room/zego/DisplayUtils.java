package com.telvonia.flip.lib.plugin.video.room.zego;

import android.app.Activity;
import android.content.res.Configuration;

public class DisplayUtils {

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
