/*
 * Preference keys for user data, each paired with a default value returned by getDefaultValue. All
 * keys share one namespace, the enum's simple class name, which is computed on the first
 * getNameSpace call and cached in a static field.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.utils.PreferenceItem;
import com.baidu.homework.common.utils.TypeFieldMarker;

@TypeFieldMarker
public enum UserPreference implements PreferenceItem {
    /**
     * Defaults mix Long, Integer and Boolean values through autoboxing.
     */
    KEY_LATEST_CHANGED_NICKNAME_TIME(-1l),
    // 本人的邀请码
    KEY_MY_PROPRIETARY_INVITATION_CODE(-1),
    // 是否使用校验码登录,true 表示使用,false表示不使用
    USE_VERIFY_CODE_LOGIN(false),
    // 是否是新用户
    NEW_USER(false),
    // 获取到的短信验证码 id
    VERIFY_SMS_ID(-1l),
    // 完善信息向导
    IS_COMPLETED_INFO_TIPS_SHOW(true);

    private Object defaultValue;
    static String namespace;

    UserPreference(Object df) {
        defaultValue = df;
    }

    @Override
    public String getNameSpace() {
        return namespace = namespace == null ? this.getClass().getSimpleName() : namespace;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

}
