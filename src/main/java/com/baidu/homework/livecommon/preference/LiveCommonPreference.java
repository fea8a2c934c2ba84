/*
 * Declares common live-feature preference keys with default values, sharing one lazily cached
 * namespace taken from the enum's simple name. Some defaults are objects built once when the enum
 * loads.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.common.net.model.v1.Hotwordrecommend;
import com.baidu.homework.livecommon.util.Persist;
import com.baidu.homework.livecommon.util.PreferenceKey;

public enum LiveCommonPreference implements PreferenceKey {

    /**
     * The AppUpdateStoreInfo and Hotwordrecommend defaults are single instances created at class
     * load, so every read of getDefaultValue returns the same object.
     */
    KEY_LIVE_USER_ROLE(3), KEY_LIVE_FORCE_UPDATE_INFO(new AppUpdateStoreInfo()), KEY_LIVE_SEARCH_HOT_INFO(
            new Hotwordrecommend()),

    KEY_1(false), @Persist
    KEY_2(0),

    VIDEO_PLAY_GUIDE(false), KEY_LIVE_SHOW_SCORE_GUIDE(false), KEY_LIVE_SHOW_HELP_GUIDE(false), KEY_LIVE_SHOW_SIGN_GUIDE(
            false),
    KEY_LIVE_SHOW_CHAT_GUIDE(false), KEY_LIVE_SHOW_NEW_SIGN_GUIDE(
            false),
    KEY_PLAYBACK_SHOW_SIGN_LIST_GUIDE(false), KEY_PLAYBACK_SHOW_SIGN_NEW_GUIDE(false),
    KEY_LIVE_READ_AFTER_WORK(false),

    KEY_LIVE_GRADE_ID(16),
    KEY_LIVE_UPDATE_ID(0),;

    private Object defaultValue;

    /**
     * Shared by all constants and filled on the first getNameSpace call with
     * "LiveCommonPreference".
     */
    static String namespace;

    @Override
    public String getNameSpace() {
        namespace = namespace == null ? getDeclaringClass().getSimpleName() : namespace;
        return namespace;
    }

    /**
     * Stores the default exactly as given, with no copying or type check.
     */
    LiveCommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
