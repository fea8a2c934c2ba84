/*
 * Declares lesson-screen preference keys, mostly guide and tip flags, each with a default value.
 * All keys report one namespace taken lazily from the enum's simple name.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.PreferenceKey;

import java.util.HashSet;

public enum LiveLessonPreference implements PreferenceKey {

    /**
     * 老师连麦是否显示过引导
     */
    KEY_LIVE_IS_FIRST_HANDS_UP(true),
    /**
     * 班级排行是否显示过引导
     */
    KEY_LIVE_CLASS_RANK_GUIDE_DIALOG(false), KEY_LIVE_LAST_SHOW_BEFORE_CLASS_AD((long) 1),

    /**
     * 存储历史出现过BeforeClassAd的LessonId
     */
    KEY_LIVE_LOCAL_BEFORE_CLASS_AD_HISTORT(new HashSet<String>()),

    /**
     * 存储需要跳转的直播间lessonId
     */
    KEY_LIVE_LESSON_TARTET_BEFORE_CLASS(""),

    /**
     * 正在展示开始语音测试对话框
     */
    KEY_LIVE_VOICE_TEST_START_GUIDE_DIALOG(false),

    /**
     * 正在展示结束语音测试对话框
     */
    KEY_LIVE_VOICE_TEST_STOP_GUIDE_DIALOG(false),

    /**
     * 正在展示收藏引导对话框
     */
    KEY_LIVE_COLLECTION_TIPS(false),

    /**
     * 正在展示顶部标签引导对话框
     */
    KEY_LIVE_LABEL_TIPS(false),

    /**
     * 查看测试答案引导提示
     */
    KEY_LIVE_TEST_ANSWER_LOOK_TIPS(false);

    /**
     * The HashSet default is one instance created when the enum loads. Anything that mutates the
     * set returned by getDefaultValue changes the default seen by later readers.
     */
    private Object defaultValue;

    /**
     * Shared by every constant and set on the first getNameSpace call to "LiveLessonPreference".
     */
    static String namespace;

    LiveLessonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
        // Later calls return the cached value without looking up the class again.
        return namespace;
    }
}
