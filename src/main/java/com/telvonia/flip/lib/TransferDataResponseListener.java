/*
 * Network success listener for transfer data: it casts the response to FlippedClassInTransferData
 * and passes it unchanged to the stored callback.
 */
package com.telvonia.flip.lib;

import com.baidu.homework.activity.web.actions.GsonUtil;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FilppedClassInImage;
import com.baidu.homework.common.net.model.v1.FlippedClassInTransferData;

class TransferDataResponseListener extends NetResponseListener {
    final LiveRoomParams owner;
    final ResultCallback callback;
    TransferDataResponseListener(LiveRoomParams owner, ResultCallback callback){
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Throws ClassCastException if the response is of any other type.
        handleData((FlippedClassInTransferData) response);
    }

    public void handleData(FlippedClassInTransferData response) {
        FilppedClassInImage filppedClassInImage = GsonUtil.getGson().fromJson("", FilppedClassInImage.class);
        // The callback receives the original response object, not the value parsed on the previous
        // line.
        callback.callback(response);
    }
}
