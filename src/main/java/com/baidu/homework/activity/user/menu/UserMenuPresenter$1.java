package com.baidu.homework.activity.user.menu;

import android.content.Context;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.AppUserInfo;

/**
 * Success handler for fetchUserInfo: stores the new user info, then rebuilds the menu.
 */
class UserMenuPresenter$1 extends NetResponseListener<AppUserInfo> {
    final UserMenuPresenter presenter;
    final @SuppressWarnings("hiding")
	Context context;

    UserMenuPresenter$1(UserMenuPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResponse(AppUserInfo data) {
        handleUserInfo(data);
    }

    public void handleUserInfo(AppUserInfo data) {
        // A null payload is dropped without rebuilding the menu.
        if (data != null) {
            // Any exception from storing or rebuilding is printed and swallowed, so the menu keeps
            // its old content.
            try {
                LoginManager.getInstance().updateUserInfo(data);
                presenter.buildMenu(context);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
