/*
 * Router-registered provider that gives the storage module the app's Application and the logged-in
 * user id. Its init does nothing.
 */
package com.baidu.homework.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.syronix.common.datastorage.StoreService;

@Route(path = "/commonlib/storeservice")
public class StoreServiceImpl implements StoreService {
    @Override
    public void init(Context context) {
    }

    @Override
    public Application getApplication() {
        return BaseApplication.getApplication();
    }

    @Override
    public long getUserId() {
        // Read fresh from the LoginManager singleton on each call and never cached here.
        return LoginManager.getInstance().getUid();
    }
}
