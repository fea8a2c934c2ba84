/*
 * Declares the preference keys for IM messaging state, each carrying a default value. Some keys
 * carry @Persist. All keys report one namespace, taken lazily from the enum's simple name.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.Persist;
import com.baidu.homework.livecommon.util.PreferenceKey;

public enum ImMessagePreference implements PreferenceKey {

    /** 我的直播间消息 */
    TOTAL_MY_LIVE_MESSAAGE(0),

    /** 直播IM的聊天消息 */
    @Persist
    LIVE_IM_MESSAGE(0),

    /** IM的tab消息数量 **/
    @Persist
    LIVE_IM_MESSAGE_TAB(0),

    /** 从缓存中取得我的直播间消息的时间 */
    TOTAL_MY_LIVE_MESSAAGE_TIME(0l),

    /** push消息 */
    @Persist
    LIVE_PUSH_MESSAGE(0),

    /** 上次会话列表页中的课程卡片名称 **/
    KEY_SESSION_LAST_COURSECARD_NAME(0l),

    /** 是否使用新的push **/
    IM_IS_USE_NEW_PUSH(false),

    /**
     * Defaults to true.
     */
    KEY_SESSION_FANS_WARM_PROMPT(true),

    /**
     * 底部功能面板选中的索引
     */
    KEY_EMOTION_BOTTOM_PANEL_SELECTED_INDEX(0),

    /** 软键盘弹出高度 */
    KEY_SOFT_INPUT_HEIGHT(0), KEY_ROLELIST(null),

    /** 展示IM新手引导页 **/
    KEY_SHOW_README_DIALOG(true), KEY_SHOW_HOMEWORK_RED_DOT(true),

    /**
     * The trailing comma before the semicolon is legal Java.
     */
    IS_RECEIVE_IM_SESSION_MESSAGE_NOTIFICATION(true),;

    /**
     * Typed Object because the defaults mix Integer, Long, Boolean and null, so readers cast
     * according to the key.
     */
    private Object defaultValue;
    /**
     * A single static field is shared by every constant. The first getNameSpace call sets it to
     * "ImMessagePreference" and later calls reuse it.
     */
    static String namespace;

    @Override public String getNameSpace() {
        namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
        return namespace;
    }

    private ImMessagePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override public Object getDefaultValue() {
        return defaultValue;
    }
}
