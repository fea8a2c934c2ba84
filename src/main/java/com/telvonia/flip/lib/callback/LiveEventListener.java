/*
 * Single-method callback that receives an LcsMessage result.
 */
package com.telvonia.flip.lib.callback;

import com.baidu.homework.livecommon.model.LcsMessage;

public interface LiveEventListener {
    void onResult(LcsMessage result);
}
