package com.syronix.common.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Small values of the live room kept per signed-in user: one preferences file per user id.
 */
public class DataStorage {

    private static StoreService storeService;

    private static SharedPreferences preferences() {
        if (storeService == null) {
            storeService = (StoreService) ARouter.getInstance().build("/commonlib/storeservice").navigation();
            if (storeService == null) { // ARouter without its route tables finds nothing: the app's own service
                storeService = new com.baidu.homework.router.StoreServiceImpl();
            }
        }
        return storeService.getApplication().getSharedPreferences("datastorage_" + storeService.getUserId(), Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
