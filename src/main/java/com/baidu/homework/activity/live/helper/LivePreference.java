/*
 * Enumerates the live module's preference keys, each carrying a default value of boolean, int,
 * string or string-set type, which the PreferenceItem interface exposes through getDefaultValue.
 * All constants report one namespace, the enum's simple class name, computed on first request and
 * then cached.
 */
package com.baidu.homework.activity.live.helper;

import com.baidu.homework.common.utils.PreferenceItem;

import java.util.HashSet;

public enum LivePreference implements PreferenceItem {
    KEY_HOMEPAGE_IM_SWICH(false),//首页im开关
    KEY_LIVE_GIFT_POPWINDOW(false),
    KEY_LIVE_BUYING_USER(false),
    KEY_HOMEPAGE_IM_SWICH_GUIDE(false),
    KEY_LIVE_GRADE_ID(16),//年级ID
    KEY_LIVE_GRADE_NAME(""),//年级名称
    KEY_LIVE_IS_FIRST_ENTER(true),//是否第一次进入，默认是第一次进入
    KEY_LIVE_COURSE_MARK(new HashSet<String>()),
    KEY_LIVE_SHOW_AD_DIALOG(""),
    KEY_LIVE_PAY_WAY(0),//live报名支付方式
    KEY_LIVE_DOWNLOAD_GUIDE_SHOW(true),//是否显示引导下载的弹窗，默认是显示
    KEY_LIVE_LESSON_DETAIL_PAGE_SHOW_IS_IM_USER(false), //是否显示头部已加群
    KEY_LIVE_SEARCH_HISTORY(""),
    KEY_LIVE_LESSON_DETAIL_PICTURE_DIALOG_GUIDE(false),
    KEY_LIVE_REPLAY_PLAYER_SWITCH(1), // 回放播放器开关
    KEY_LIVE_LIVEPLAY_PRESENTER_FLAG(false),
    KEY_LIVE_LESSON_TARTET_BEFORE_CLASS(""),//上课前上报标记
    ;

    private Object defaultValue;
    /**
     * Static, so one cached value is shared by every constant; it stays null until getNameSpace
     * first runs.
     */
    static String namespace;

    LivePreference(Object value) {
        this.defaultValue = value;
    }

    @Override
    public String getNameSpace() {
        namespace = (namespace == null) ? this.getDeclaringClass().getSimpleName() : namespace;
        return namespace;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
