/*
 * Provides typed static access to SharedPreferences, where each key is an enum constant
 * implementing PreferenceKey. The key's namespace selects the file
 * "com.baidu.homework.LivePreference." + namespace, and the constant's name is the entry within
 * that file. Getters fall back to the key's default value when the entry is absent. Writers use
 * apply(), and the variants with a true sync flag also post a MapConfigEvent under the group
 * "PreferenceUtil". Opened preference files are kept in a shared namespace cache.
 */
package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.baidu.homework.eventbus.events.EventBus;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.Set;

public class PreferenceUtil {

  /**
   * Namespace to its opened SharedPreferences. Reads and writes happen only inside getPreferences,
   * under the class lock.
   */
  private static ArrayMap<String, SharedPreferences> namespaceCache = new ArrayMap<String, SharedPreferences>();

  public static <T extends PreferenceKey> String getKeyName(T key) {
    // Precondition: the key must be an enum constant, or this cast throws ClassCastException.
    return ((Enum<?>) key).name();
  }

  /**
   * The class lock is held for the whole lookup. The map is checked again inside the lock, so one
   * instance per namespace is stored.
   */
  private static synchronized <T extends PreferenceKey> SharedPreferences getPreferences(T key) {
    String prefNs = key.getNameSpace();
    SharedPreferences result = namespaceCache.get(prefNs);
    if (result == null) {
      synchronized (PreferenceUtil.class) {
        if (namespaceCache.get(prefNs) == null) {
          result = LiveCommon.getApplication().getSharedPreferences(
              "com.baidu.homework.LivePreference." + key.getNameSpace(),
              Context.MODE_MULTI_PROCESS);
          namespaceCache.put(prefNs, result);
        } else {
          result = namespaceCache.get(prefNs);
        }
      }
    }
    return result;
  }

  public static synchronized <T extends PreferenceKey> void putLong(T key, long value,
                                                                    boolean sync) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    String keyName = getKeyName(key);
    editor.putLong(keyName, value);
    // apply() makes the new value visible in memory at once and writes it to disk asynchronously.
    editor.apply();

    if (sync) {
      // The value is sent as text, e.g. 5L becomes "5".
      postChange(PreferenceUtil.class.getSimpleName(), keyName, value + "");
    }
  }

  public static <T extends PreferenceKey> int getInt(T key) {
    int result = 0;
    SharedPreferences prefs = getPreferences(key);
    String keyName = getKeyName(key);

    // Tests contains() instead of passing a default, so a stored 0 stays 0 and the key's default
    // is used only when the entry is absent. A null default gives 0, and a default that is not an
    // Integer throws ClassCastException.
    if (prefs.contains(keyName)) {
      result = prefs.getInt(keyName, 0);
    } else {
      Object val = key.getDefaultValue();
      if (val != null)
        result = (Integer) val;
    }
    return result;
  }

  public static synchronized <T extends PreferenceKey> void putInt(T key, int value) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(getKeyName(key), value);
    editor.apply();
  }

  public static synchronized <T extends PreferenceKey> void putIntSync(T key, int value, boolean sync) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    String keyName = getKeyName(key);
    editor.putInt(keyName, value);
    editor.apply();

    if (sync) {
      postChange(PreferenceUtil.class.getSimpleName(), keyName, value + "");
    }
  }

  public static <T extends PreferenceKey> String getString(T key) {
    String result = null;
    SharedPreferences prefs = getPreferences(key);
    String keyName = getKeyName(key);

    if (prefs.contains(keyName)) {
      // An absent entry with a null default returns null.
      result = prefs.getString(keyName, null);
    } else {
      Object val = key.getDefaultValue();
      if (val != null)
        result = (String) val;
    }
    return result;
  }

  public static synchronized <T extends PreferenceKey> void putString(T key, String value) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(getKeyName(key), value);
    editor.apply();
  }

  public static synchronized <T extends PreferenceKey> void putStringSync(T key, String value, boolean sync) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    String keyName = getKeyName(key);
    editor.putString(keyName, value);
    editor.apply();

    if (sync) {
      // A null value is still posted, and putString treats null as a removal of the entry.
      postChange(PreferenceUtil.class.getSimpleName(), keyName, value);
    }
  }

  public static <T extends PreferenceKey> boolean getBoolean(T key) {
    boolean result = false;
    SharedPreferences prefs = getPreferences(key);
    String keyName = getKeyName(key);
    if (prefs.contains(keyName)) {
      // A null default gives false.
      result = prefs.getBoolean(keyName, false);
    } else {
      Object val = key.getDefaultValue();
      if (val != null)
        result = (Boolean) val;
    }

    return result;
  }

  public static <T extends PreferenceKey> void putBoolean(T key, boolean value) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(getKeyName(key), value);
    editor.apply();
  }

  public static <T extends PreferenceKey> void putBooleanSync(T key, boolean value, boolean sync) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    String keyName = getKeyName(key);
    editor.putBoolean(keyName, value);
    editor.apply();

    if (sync) {
      postChange(PreferenceUtil.class.getSimpleName(), keyName, value + "");
    }
  }

  public static <T extends PreferenceKey> void putFloatSync(T key, float value, boolean sync) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    String keyName = getKeyName(key);
    editor.putFloat(keyName, value);
    editor.apply();

    if (sync) {
      postChange(PreferenceUtil.class.getSimpleName(), keyName, value + "");
    }
  }

  public static <T extends PreferenceKey> void putStringSet(T key, Set<String> set) {
    SharedPreferences prefs = getPreferences(key);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putStringSet(getKeyName(key), set);
    editor.apply();
  }

  public static <T extends PreferenceKey> void putObject(T key, Object value) {
    SharedPreferences prefs = getPreferences(key);
    if (value == null) {
      remove(key);
    } else {
      // Non-null objects are stored as a JSON string produced by LiveCommon.toJsonString and read
      // back by getObject.
      String jsonString = LiveCommon.toJsonString(value);
      String keyName = getKeyName(key);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(keyName, jsonString);
      editor.apply();
    }
  }

  public static <E, T extends PreferenceKey> E getObject(T key, Class<E> clz) {
    SharedPreferences prefs = getPreferences(key);
    String keyName = getKeyName(key);
    // A stored entry is parsed from JSON into clz. An absent entry returns the key's default
    // through an unchecked cast.
    return prefs.contains(keyName) ? LiveCommon.parseObject(prefs.getString(keyName, null), clz)
        : (E) key.getDefaultValue();
  }

  public static <T extends PreferenceKey> void remove(T key) {
    SharedPreferences prefs = getPreferences(key);
    String keyName = getKeyName(key);
    SharedPreferences.Editor editor = prefs.edit();
    editor.remove(keyName);
    editor.apply();
  }

  public static <T extends PreferenceKey> void putDefault(T key) {
    // Dispatches on the runtime type of the default. Boolean, Integer, Long, String and Float
    // defaults are written through the sync variants, so each posts an event. A Set is written as
    // a string set with no event. Anything else goes to putObject, so a null default removes the
    // entry.
    Object val = key.getDefaultValue();
    if (val instanceof Boolean) {
      putBooleanSync(key, (Boolean) val, true);
    } else if (val instanceof Integer) {
      putIntSync(key, (Integer) val, true);
    } else if (val instanceof Long) {
      putLong(key, (Long) val, true);
    } else if (val instanceof String) {
      putStringSync(key, (String) val, true);
    } else if (val instanceof Float) {
      putFloatSync(key, (Float) val, true);
    } else if (val instanceof Set) {
      putStringSet(key, (Set<String>) val);
    } else {
      putObject(key, val);
    }
  }

  private static void postChange(String groupName, String name, String value) {
    if (!TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(name)) {
      // Posts the same event type as LiveMapConfig. Callers here always pass "PreferenceUtil" as
      // the group, so only an empty name suppresses the event.
      EventBus.post(new MapConfigEvent(groupName, name, value));
    }
  }
}
