/*
 * Reads and writes typed preference values keyed by enum constants that also implement
 * PreferenceItem. getPreferences maps an item's namespace to one SharedPreferences file, named by
 * BASE_PREF_KEY plus the namespace and cached per process, and getKey uses the constant's name as
 * the key inside it. Each getter returns the stored value if the key exists, otherwise the item's
 * default, otherwise a fixed fallback. For example, namespace "User" with constant TOKEN reads key
 * "TOKEN" from the file "com.baidu.homework.Preference.User". Every writer ends with apply, so
 * later reads see the change at once while the disk write happens in the background.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.core.convert.ObjectConverter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 偏好设定存储<br/>
 * 利用{@link android.content.SharedPreferences SharedPreferences}
 * 进行简单的存储
 */
public class PreferenceStore {

    /**
     * Maps a namespace to its SharedPreferences and is read and filled only while holding the
     * PreferenceStore class lock; two enums with the same namespace share one file, so constants
     * with equal names share a key.
     */
    private static ArrayMap<String, SharedPreferences> cache = new ArrayMap<String, SharedPreferences>();

    public static <T extends Enum<T>> String getKey(T item) {
        return item.name();
    }

    /**
     * Callers cast the enum to PreferenceNamespace, so an enum that does not implement it fails
     * with ClassCastException before this runs.
     */
    private static <T extends PreferenceNamespace> SharedPreferences getPreferences(T item) {
        String key = item.getNameSpace();
        
        synchronized (PreferenceStore.class) {
            SharedPreferences sps = cache.get(key);
            
            if (sps == null) {
                
                if (cache.get(key) == null) {
                    sps = AppContext.getApplication().getSharedPreferences(BASE_PREF_KEY + item.getNameSpace(),
                            Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                    
                    cache.put(key, sps);
                } else {
                    sps = cache.get(key);
                }
            }
            return sps;
        }

    }
    
    public static <T extends Enum<T>> Long getLong(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        // contains is checked first because getLong's fallback of 0 could not tell a stored 0 from
        // an absent key; a key stored under another type makes getLong throw ClassCastException.
        if (pref.contains(key)) {
            return pref.getLong(key, 0);
        }

        Object obj = ((PreferenceItem) item).getDefaultValue();
        // The default must be a Long, so a plain Integer default fails this cast; a null default
        // yields 0.
        Long value = obj != null ? (Long) obj : Long.valueOf(0L);
        return value;
    }

    public synchronized static <T extends Enum<T>> void putLong(T item, long value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static <T extends Enum<T>> int getInt(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        if (pref.contains(key)) {
            return pref.getInt(key, 0);
        }

        Object obj = ((PreferenceItem) item).getDefaultValue();
        // Same rule as getLong: the default must be an Integer, and null gives 0.
        Integer value = obj != null ? (Integer) obj : Integer.valueOf(0);
        return value;
    }

    public synchronized static <T extends Enum<T>> void putInt(T item, int value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static <T extends Enum<T>> String getString(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        if (pref.contains(key)) {
            return pref.getString(key, null);
        }

        Object obj = ((PreferenceItem) item).getDefaultValue();
        String value = obj != null ? (String) obj : null;
        return value;
    }

    public synchronized static <T extends Enum<T>> void putString(T item, String value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
    
    public static <T extends Enum<T>> boolean getBoolean(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        if (pref.contains(key)) {
            return pref.getBoolean(key, false);
        }

        Object obj = ((PreferenceItem) item).getDefaultValue();
        Boolean value = obj != null ? (Boolean) obj : Boolean.FALSE;
        return value;
    }

    public static <T extends Enum<T>> void putBoolean(T item, boolean value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    
    public static <T extends Enum<T>> void putFloat(T item, float value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    
    public static <T extends Enum<T>> Set<String> getStringSet(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        
        if (pref.contains(key)) {
            return pref.getStringSet(key, null);
        }

        Object obj = ((PreferenceItem) item).getDefaultValue();
        // With no stored set and no default, a new empty LinkedHashSet is returned, so this path
        // never gives null.
        Set<String> value = (obj != null ? (Set<String>) obj : new LinkedHashSet<String>());
        return value;
    }
    
    public static <T extends Enum<T>> void putStringSet(T item, Set<String> value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * 序列化保存对象, 值为null时移除该项
     */
    public static <T extends Enum<T>> void putObject(final T item, final Object value) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);

        // Null means delete, so a later getObject returns the item's default again.
        if (value == null) {
            remove(item);
        } else {
            // The value is stored as a string under the same key, so putString and putObject for
            // one item overwrite each other.
            final String valueString = ObjectConverter.getInstance().serialize(value);
            String key = getKey(item);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, valueString);
            editor.apply();
        }
    }

    /**
     * 反序列化得到对象
     */
    public static <E, T extends Enum<T>> E getObject(T item, Class<E> type) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);

        E value;

        // A stored string is deserialized into type; otherwise the default is returned as is, and
        // because the (E) cast is unchecked after erasure, a default of the wrong type only fails
        // where the caller uses the result.
        if (pref.contains(key)) {
            String valueString = pref.getString(key, null);
            value = (E) ObjectConverter.getInstance().deserialize(valueString, type);
        } else {
            value = (E) ((PreferenceItem) item).getDefaultValue();
        }

        return value;
    }

    /**
     * 移除PrefItem
     */
    public static <T extends Enum<T>> void remove(T item) {
        SharedPreferences pref = getPreferences((PreferenceNamespace) item);
        String key = getKey(item);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }
    /**
     * whether the key has been set
     *
     * @return true if the preferences has the key, otherwise false.
     */
    public static <T extends Enum<T>> boolean contains(T item) {
        // Checks only the stored file, not whether the item has a default.
        return getPreferences((PreferenceNamespace) item).contains(getKey(item));
    }

    /**
     * 按默认值的类型将其写入存储
     */
    public static <T extends Enum<T>> void restoreDefault(T item) {
        // The first matching type picks the writer: Boolean, Integer, Long, String, Float, Set,
        // then any other object through putObject. For example a default of 3 is stored with
        // putInt and 3L with putLong; a null default reaches putObject and removes the key.
        Object defaultValue = ((PreferenceItem) item).getDefaultValue();
        if (defaultValue instanceof Boolean) {
            putBoolean(item, (Boolean)defaultValue);
        } else if (defaultValue instanceof Integer) {
            putInt(item, (Integer)defaultValue);
        } else if (defaultValue instanceof Long) {
            putLong(item, (Long)defaultValue);
        } else if (defaultValue instanceof String) {
            putString(item, (String)defaultValue);
        } else if (defaultValue instanceof Float) {
            putFloat(item, (Float)defaultValue);
        } else if (defaultValue instanceof Set<?>) {
            putStringSet(item, (Set<String>) defaultValue);
        } else {
            putObject(item, defaultValue);
        }
    }

    /**
     * Prefix of every preference file name; getPreferences appends the namespace to it.
     */
    private static final String BASE_PREF_KEY = "com.baidu.homework.Preference.";

}
