package com.baidu.homework.activity.index;

import android.util.Log;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.livecommon.log.LiveLogger;

class IndexActivity$4 extends NetErrorListener {
    final IndexActivity activity;

    IndexActivity$4(IndexActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetError error) {
        // Failures are only logged. Earlier URLs stay in effect, and the next onResume requests
        // again.
        LiveLogger.log((Object) ("updateConfig e: " + Log.getStackTraceString(error)));
    }
}
