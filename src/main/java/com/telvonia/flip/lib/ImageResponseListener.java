/*
 * Network success listener for an image request: it casts the response to FlippedClassInGetImage,
 * logs it as JSON and then passes it unchanged to the stored callback.
 */
package com.telvonia.flip.lib;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInGetImage;
import com.telvonia.flip.lib.util.LiveLogger;

class ImageResponseListener extends NetResponseListener {
    final LiveRoomParams owner;
    final ResultCallback callback;
    ImageResponseListener(LiveRoomParams owner, ResultCallback callback){
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if the response is of any other type.
        handleImage((FlippedClassInGetImage) response);
    }

    public void handleImage(FlippedClassInGetImage response) {
        // Serialization failures are caught and logged, so the callback below still runs.
        try {
            LiveLogger.logDebug("LivePresenter 镜像： " + new com.google.gson.Gson().toJson(response));
        } catch (Exception e) {
            LiveLogger.logDebug("LivePresenter 镜像解析出错： " + e.getMessage());
        }
        callback.callback(response);
    }
}
