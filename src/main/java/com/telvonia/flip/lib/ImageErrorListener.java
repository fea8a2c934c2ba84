/*
 * Network error listener for an image request: it reports failure by passing null to the stored
 * callback, logs the error's stack trace and shows a toast.
 */
package com.telvonia.flip.lib;

import android.util.Log;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.telvonia.flip.lib.util.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;

class ImageErrorListener extends NetErrorListener {
    final LiveRoomParams owner;
    final ResultCallback callback;
    ImageErrorListener(LiveRoomParams owner, ResultCallback callback){
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(NetError error) {
        // Callers must treat a null result as the failure signal.
        callback.callback(null);
        LiveLogger.logDebug("LivePresenter e: " + Log.getStackTraceString(error));
        ToastUtil.show("");
    }
}
