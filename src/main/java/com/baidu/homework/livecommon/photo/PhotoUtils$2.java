package com.baidu.homework.livecommon.photo;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Picture;

/**
 * Upload success handler. Copies only pid, width and height from the v1 Picture response into the
 * common Picture type the caller receives.
 */
class PhotoUtils$2 extends NetResponseListener {
     
     final PhotoUtils utils;
     final ResultCallback callback;

    PhotoUtils$2(PhotoUtils utils, ResultCallback callback) {
         
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object picture) {
        // The response must be a v1 Picture; any other type throws ClassCastException here.
        toCommonPicture((Picture) picture);
    }

    public void toCommonPicture(Picture input) {
        final com.baidu.homework.common.net.model.v1.common.Picture result = new com.baidu.homework.common.net.model.v1.common.Picture();
        result.pid = input.pid;
        result.width = input.width;
        result.height = input.height;
        this.callback.callback(result);
    }
}
