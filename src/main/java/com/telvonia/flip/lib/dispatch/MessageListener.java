package com.telvonia.flip.lib.dispatch;

import com.baidu.homework.livecommon.message.LiveMessage;

/**
 * Receives native-use messages whose pid matches the key this listener is stored under. That pid
 * is passed along.
 */
public interface MessageListener {
    void onMessage(LiveMessage msg, int pid);
}
