/*
 * Enum of exercise-screen settings, each constant holding a default whose boxed type follows its
 * literal: String, Integer, Boolean, or Long for the 0L of KEY_EXERCISE_TODAY_EXPIRE.
 * getDefaultValue and getNameSpace supply these to the PreferenceItem contract.
 */
package com.baidu.homework.activity.exercises.helper;

import com.baidu.homework.common.utils.PreferenceItem;
import com.baidu.homework.common.utils.TypeFieldMarker;

public enum ExercisePreference implements PreferenceItem {

    @TypeFieldMarker
    KEY_EXERCISE_LAST_SELECTED_ID("0"), // 最后一次选中的物料
    /**
     * Integer 0 here, whereas the selected id above defaults to the string "0".
     */
    KEY_EXERCISE_SHOW_SUBJECT_ID(0), // 最后一次显示学科
    @TypeFieldMarker
    KEY_EXERCISE_MATH_BOOK_INFO(""), // 数学物料
    @TypeFieldMarker
    KEY_EXERCISE_PHYSICS_BOOK_INFO(""), // 物理物料
    @TypeFieldMarker
    KEY_EXERCISE_CHEMISTRY_BOOK_INFO(""), // 化学物料
    @TypeFieldMarker
    KEY_EXERCISE_BIOLOGY_BOOK_INFO(""), // 生物物料

    // 拍照附加页的手势提示
    KEY_EXERCISE_GESTURE_SHOWED(false),

    LAST_IGNORE_DIAG_WEEK(-1), // 忽略本次诊断的星期数
    LAST_IGNORE_DIAG_BOOKID(""), // 忽略本次诊断的物料id

    KEY_EXERCISE_BANNER_TITLE(""),
    KEY_EXERCISE_BANNER_URL(""),

    KEY_EXERCISE_TODAY_NUM(0),
    KEY_EXERCISE_TODAY_EXPIRE(0L),
    KEY_EXERCISE_FINISH_FLAG(false);

    private Object defaultValue;

    ExercisePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    static String namespace;

    @Override
    public String getNameSpace() {
        namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
        return namespace;
    }
}
