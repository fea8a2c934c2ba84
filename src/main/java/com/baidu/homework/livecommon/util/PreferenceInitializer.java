/*
 * Writes the default value of each @Persist-marked preference key into storage through
 * PreferenceUtil.putDefault. Either a whole enum carries the annotation, or individual constants
 * do. Each registered class is processed independently.
 */
package com.baidu.homework.livecommon.util;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.preference.ImMessagePreference;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;

import java.lang.reflect.Field;

public class PreferenceInitializer {

  private static final Class[] PREFERENCE_CLASSES = {
      //在这里加入该群的枚举类
      LiveCommonPreference.class, ImMessagePreference.class
  };

  public static void initPreferences() {
    for (Class clazz : PREFERENCE_CLASSES) {
      try {
        initClass(clazz);
      } catch (Exception ex) {
        LiveLogger.error(ex.getMessage(), ex);
      }
    }
  }

  public static void initClass(Class<? extends PreferenceKey> clazz) {
    if (clazz.isEnum()) {
      if (clazz.isAnnotationPresent(Persist.class)) {
        initEnumClass(clazz);
      } else {
        PreferenceKey[] enums = (PreferenceKey[]) clazz.getEnumConstants();
        for (PreferenceKey key : enums) {
          Enum dd = (Enum) key;
          Field field;
          try {
            // Each enum constant is a declared field named by name(), which lets the annotation be
            // looked up per constant.
            field = clazz.getDeclaredField(dd.name());
            if (field.isAnnotationPresent(Persist.class)) {
              initEnumConstant(dd);
            }
          } catch (NoSuchFieldException e) {
            LiveLogger.error(e.getMessage(), e);
          }
        }
      }
    }
  }

  private static void initEnumClass(Class<? extends PreferenceKey> clazz) {
    PreferenceKey[] enums = (PreferenceKey[]) clazz.getEnumConstants();
    for (PreferenceKey en : enums) {
      // putDefault overwrites whatever value is already stored under the key.
      PreferenceUtil.putDefault(en);
    }
  }

  private static void initEnumConstant(Enum e) {
    PreferenceUtil.putDefault((PreferenceKey) e);
  }

}
