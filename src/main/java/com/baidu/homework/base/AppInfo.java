package com.baidu.homework.base;

/**
 * The app's version, for uploads that carry it.
 */
public class AppInfo {
    public static int getVersionCode() {
        return BaseApplication.getVersionCode();
    }
}
