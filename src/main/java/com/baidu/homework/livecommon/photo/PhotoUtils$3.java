package com.baidu.homework.livecommon.photo;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

/**
 * Upload failure handler. Callers see the same null as for a missing or empty file, so null alone
 * does not tell the causes apart.
 */
class PhotoUtils$3 extends NetErrorListener {
     
     final PhotoUtils utils;
     final ResultCallback callback;

    PhotoUtils$3(PhotoUtils utils, ResultCallback callback) {
         
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(NetError netError) {
        callback.callback(null);
    }
}
