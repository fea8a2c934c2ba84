/*
 * Receives natively routed messages together with the pid they were keyed by.
 */
package com.telvonia.flip.lib.dispatch;

import com.baidu.homework.livecommon.model.LcsMessage;

public interface MessageListener {
    void onMessage(LcsMessage msg, int pid);
}
