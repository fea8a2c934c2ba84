/*
 * Returns true only when the system property ro.miui.ui.version.code is exactly "4"; a missing or
 * empty value gives false.
 */
package com.baidu.homework.livecommon.helper;

import android.text.TextUtils;

import com.baidu.homework.livecommon.util.OsTypeUtil;

/**
 * miui工具类
 */
public class MiuiUtils {
    /**
     * ro.miui.ui.version.code 是否为 4
     */
    public static boolean isMiui() {
        String miuiCode = OsTypeUtil.getSystemProperty("ro.miui.ui.version.code");

        return !TextUtils.isEmpty(miuiCode) && miuiCode.equals("4");
    }
}
