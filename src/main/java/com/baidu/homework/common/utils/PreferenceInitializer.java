/*
 * Writes the default value of chosen preference enum constants into storage at startup. initAll
 * first calls NetRequestHelper.init, then passes each listed class to registerPreferenceClass,
 * which picks the constants to write and hands each one to PreferenceStore.restoreDefault. Because
 * restoreDefault uses the put methods, a value already stored under a chosen constant's key is
 * replaced by its default each time this runs.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.activity.web.WebPreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraPreference;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.photo.core.PhotoPreference;

import java.lang.reflect.Field;

/**
 * 注册枚举类<br/>
 * 如果PreferenceItem类有TypeFieldMarker标注, 对所有项目都进行注册;
 * 否则只注册有该标注的枚举值
 */
public class PreferenceInitializer {

    /**
     * Classes are processed in this order; an exception from one class is printed and the loop
     * goes on to the next.
     */
    private static final Class<? extends PreferenceItem>[] PREFERENCE_CLASSES = new Class[] {
        CommonPreference.class,
        MessagePreference.class,
        UserPreference.class,        
        IndexPreference.class,
        PhotoPreference.class,
        LivePreference.class,
        WebPreference.class,
        CameraPreference.class
    };
    
    public static void initAll(){
        NetRequestHelper.init();
        for (Class<? extends PreferenceItem> klass : PREFERENCE_CLASSES) {
            try {
                registerPreferenceClass(klass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void registerPreferenceClass(Class<? extends PreferenceItem> klass) {
        // Classes that are not enums are skipped without notice, since getEnumConstants would give
        // null for them.
        if (!klass.isEnum()) {
            return;
        }

        if (klass.isAnnotationPresent(TypeFieldMarker.class)) {
            // 类上有标注时, 对所有项目都进行注册
            registerEnumClass(klass);
        } else {

            // 找到有标注的枚举值, 对其进行注册
            PreferenceItem[] items = klass.getEnumConstants();
            for (PreferenceItem o : items) {

                Enum enumValue = (Enum) o;
                try {
                    // Each enum constant is a field of its enum class with the constant's own
                    // name, so this finds the field that carries any per-constant marker; a
                    // missing field is printed and the loop continues with the next constant.
                    Field field = klass.getDeclaredField(enumValue.name());

                    if (field.isAnnotationPresent(TypeFieldMarker.class)) {
                        restoreEnumDefault(enumValue);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void registerEnumClass(Class<? extends PreferenceItem> klass) {
        PreferenceItem[] items = klass.getEnumConstants();
        for (PreferenceItem item : items) {
            Enum enumValue = (Enum) item;
            PreferenceStore.restoreDefault(enumValue);
        }
    }

    private static void restoreEnumDefault(Enum item) {
        PreferenceStore.restoreDefault(item);
    }
}
