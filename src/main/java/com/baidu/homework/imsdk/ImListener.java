/*
 * Declares the callbacks through which the IM layer informs its host of readiness, errors,
 * connection state, message status, connection quality and raw message lists.
 */
package com.baidu.homework.imsdk;

import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统一的IM消息刷新通知
 */
public interface ImListener {
    // 业务通知
    void onReady();
    void onError(String scene, int code, String errorId, int courseId);
    // 连接状态通知
    void onConnected();
    void onDisconnected();
    void onReconnecting();
    // 状态更新
    void onMessagesUpdated(HashMap<Long, Integer> status, ArrayList<IMMessageModel> messages);
    void onQualityChanged(ConnectionQuality quality, long latency);

    /**
     * LcsMessageReceiver calls this with a one-element list holding a JSON string converted from a
     * '#'-separated text command.
     */
    void onMessageList(List list);
}
