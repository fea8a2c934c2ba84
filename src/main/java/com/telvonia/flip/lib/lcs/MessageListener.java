/*
 * Callback through which MessageDispather delivers each non-intercepted message to registered
 * receivers.
 */
package com.telvonia.flip.lib.lcs;

import com.baidu.homework.livecommon.model.LcsMessage;

/**
 * 消息接受者
 */

public interface MessageListener {

    void onMessage(LcsMessage message);
}
