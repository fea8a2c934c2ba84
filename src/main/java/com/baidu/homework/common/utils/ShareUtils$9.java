package com.baidu.homework.common.utils;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

/**
 * Errors from the share-success notice are dropped, with no retry.
 */
final class ShareUtils$9 extends NetErrorListener {

    @Override
    public void onErrorResponse(NetError error) {
    }
}
