/*
 * Gives the shared bridge the login status and user id, both read from the LoginManager singleton.
 */
package com.baidu.homework.activity.host;

import com.syronix.common.UserProvider;
import com.baidu.homework.common.login.LoginManager;

final class LoginState implements UserProvider {

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public long getUid() {
        // A logged-out user always reports uid 0, whatever id LoginManager may still hold.
        if (!isLogin()) {
            return 0;
        }
        return LoginManager.getInstance().getUid();
    }

}
