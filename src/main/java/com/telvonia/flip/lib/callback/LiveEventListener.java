package com.telvonia.flip.lib.callback;

import com.baidu.homework.livecommon.result.LiveResult;

/**
 * Single-method callback that receives a LiveResult.
 */
public interface LiveEventListener {
    void onResult(LiveResult result);
}
