package com.syronix.common.datastorage;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What DataStorage needs from the host app, found by the route "/commonlib/storeservice".
 */
public interface StoreService extends IProvider {
    Application getApplication();

    long getUserId();
}
