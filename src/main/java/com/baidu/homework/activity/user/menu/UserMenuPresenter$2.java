package com.baidu.homework.activity.user.menu;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

/**
 * Error handler for fetchUserInfo. Failures are ignored and the current menu stays as it is.
 */
class UserMenuPresenter$2 extends NetErrorListener {
    final UserMenuPresenter presenter;

    UserMenuPresenter$2(UserMenuPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(NetError error) {
    }
}
