package com.syronix.common.datastorage;

/**
 * Setting values by key, stored with DataStorage.
 */
public class PreferenceStore {
    public static void setInt(String key, int value) {
        DataStorage.putInt(key, value);
    }
}
