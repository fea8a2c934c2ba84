package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.ActivityShareSuccess;

/**
 * The response to the share-success notice is ignored.
 */
final class ShareUtils$8 extends NetResponseListener<ActivityShareSuccess> {

    @Override
    public void onResponse(ActivityShareSuccess response) {
    }
}
