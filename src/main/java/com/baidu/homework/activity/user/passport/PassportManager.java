/*
 * Keeps one in-memory session token and mirrors it in PreferenceStore under KEY_PASSPORT_ZYBUSS.
 * loadToken reads the stored value into memory, while setToken and clear write both copies.
 * hasValidSession needs a non-empty token and a cached user in LoginManager. clear can first ask
 * SessionApi to log out on the server.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.dradenor.api.SessionApi;

public class PassportManager {
    private static PassportManager instance = new PassportManager();
    private String token = "";

    public static PassportManager getInstance() {
        return instance;
    }

    private PassportManager() {

    }

    public void loadToken() {
        token = PreferenceStore.getString(CommonPreference.KEY_PASSPORT_ZYBUSS);
    }

    public void clear(boolean logoutFromServer) {
        if (logoutFromServer) {
            SessionApi.getInstance().logout(BaseApplication.getApplication(), null, null);
        }
        this.token = "";
        PreferenceStore.putString(CommonPreference.KEY_PASSPORT_ZYBUSS, "");
    }

    /**
     * 账户是否已登录
     */
    public boolean hasValidSession() {
        return !TextUtils.isEmpty(token) && LoginManager.getInstance().hasCachedUser();
    }

    public void setToken(String token) {
        this.token = token;
        PreferenceStore.putString(CommonPreference.KEY_PASSPORT_ZYBUSS, token);
    }

    /**
     * Guards against a null token, such as one passed to setToken(null), so callers always get a
     * string.
     */
    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }
}
