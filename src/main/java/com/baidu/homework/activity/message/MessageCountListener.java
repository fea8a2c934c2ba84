package com.baidu.homework.activity.message;

/**
 * 未读消息数变化
 */
public interface MessageCountListener {
    void onCountChanged(int allMessageType, int allUnreadCount);
}
