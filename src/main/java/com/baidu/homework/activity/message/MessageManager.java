package com.baidu.homework.activity.message;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.NewsUnread;
import com.baidu.homework.common.net.model.v1.NewsUnread$Input;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 各类未读消息数: 系统消息由/course/news/unread刷新, 直播推送消息由推送累加、看过后清零
 */
public class MessageManager {

    public enum MessageType {
        SYSTEM,
        LIVE_PUSH_MESSAGE
    }

    private static final Map<MessageType, Integer> counts = new EnumMap<>(MessageType.class);
    private static final Map<MessageType, List<MessageCountListener>> listeners = new EnumMap<>(MessageType.class);

    public static synchronized void addListener(MessageType type, MessageCountListener listener) {
        List<MessageCountListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized int getUnreadCount(MessageType type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }

    /**
     * 设置某类未读数并通知其监听者; except不通知(可为null)
     */
    public static void setUnreadCount(MessageType type, int count, MessageCountListener except) {
        List<MessageCountListener> toNotify;
        int all;
        synchronized (MessageManager.class) {
            counts.put(type, count);
            all = 0;
            for (int c : counts.values()) {
                all += c;
            }
            toNotify = listeners.get(type) == null ? new ArrayList<MessageCountListener>() : new ArrayList<>(listeners.get(type));
        }
        for (MessageCountListener listener : toNotify) {
            if (listener != except) {
                listener.onCountChanged(type.ordinal(), all);
            }
        }
    }

    public static void refreshAllCounts() {
        if (!LiveCommon.getInstance().isLogin() || LiveCommon.getApplication() == null) {
            return;
        }
        int grade = LiveCommon.getInstance().getUser() == null ? 0 : LiveCommon.getInstance().getUser().gradeId;
        NetRequestHelper.request(LiveCommon.getApplication(), NewsUnread$Input.buildInput(grade), new NetResponseListener<NewsUnread>() {
            @Override
            public void onResponse(NewsUnread response) {
                if (response != null && response.unread != null) {
                    setUnreadCount(MessageType.SYSTEM, response.unread.system, null);
                }
            }
        }, new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }
}
