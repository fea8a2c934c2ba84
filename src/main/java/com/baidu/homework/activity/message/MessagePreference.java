package com.baidu.homework.activity.message;

import com.baidu.homework.common.utils.PreferenceItem;

/**
 * 消息通知的设置
 */
public enum MessagePreference implements PreferenceItem {

    /** 新消息通知时是否响铃 */
    IS_RIGNGTONE_WHEN_NEW_MESSAGE(true),

    /** 上次响铃通知的时间 */
    LAST_NOTIFICATION_TIME(0L);

    private Object defaultValue;

    MessagePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "MessagePreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
