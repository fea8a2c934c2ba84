/*
 * Pairs a share image's raw resource id with its hosted url; LAUNCHER is the single constant.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.R;

public enum ShareUtils$SHARE_ICON_RES {

    LAUNCHER(R.drawable.launcher,
            "http://img.cdn.example/icons/ic_launcher.png"),
    ;

    public int rawResId;
    public String url;

    ShareUtils$SHARE_ICON_RES(int rawResId, String url) {
        this.rawResId = rawResId;
        this.url = url;
    }
}
