/*
 * Stores the code-login flag inverted: enabling writes false to USE_VERIFY_CODE_LOGIN, and reading
 * negates the stored value back. Both methods must stay paired.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.utils.PreferenceStore;

public class VerifyCodeLoginSwitch {
    public static boolean isVerifyCodeLoginEnabled() {
        return !PreferenceStore.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN);
    }

    public static void setVerifyCodeLoginEnabled(boolean enabled) {
        PreferenceStore.putBoolean(UserPreference.USE_VERIFY_CODE_LOGIN, !enabled);
    }
}
