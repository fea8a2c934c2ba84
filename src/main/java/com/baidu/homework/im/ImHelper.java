/*
 * Singleton that opens the "im" long connection through LcsManager once the user is logged in,
 * registering itself as the manager's listener and reporter. Every ImListener callback is passed
 * on unchanged to the one chat listener when one is set, and dropped otherwise. As reporter it
 * only logs events and ignores read and message status reports. It gives the wall-clock time as
 * the version id and sums unread counts over cached sessions.
 */
package com.baidu.homework.im;

import com.baidu.homework.imsdk.IMDataCache;
import com.baidu.homework.imsdk.ImListener;
import com.baidu.homework.imsdk.ImReporter;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.LcsManager;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.db.model.IMSessionModel;
import com.baidu.homework.imsdk.common.net.ConnectionQuality;
import com.baidu.homework.imsdk.network.RetrofitClient;
import com.baidu.homework.livecommon.LiveConfig;
import com.baidu.homework.livecommon.LiveCommon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * IM入口: 登录后建立"im"长连接(LcsManager), 收到的消息交给当前打开的聊天页;
 * 也是LcsManager的上报对象(有它才向服务器(LiveConfig.getHost())取长连接配置)
 */
public class ImHelper implements ImListener, ImReporter {

    private static final String APP_ID = "im";

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final ImHelper instance = new ImHelper();

    /**
     * A single slot: setting a new listener replaces the old one, and null stops forwarding.
     */
    private ImListener chatListener;

    private ImHelper() {
    }

    public static ImHelper getInstance() {
        return instance;
    }

    /**
     * 未登录时不连接
     */
    public void startInit() {
        if (!LiveCommon.getInstance().isLogin()) {
            return;
        }
        // The database, listener, reporter and base url are all put in place before startConnect
        // opens the connection.
        IMDataCache.getInstance().ensureDatabaseOpen();
        LcsManager.getInstance().setListener(this);
        LcsManager.getInstance().setReporter(this);
        RetrofitClient.getInstance().setBaseUrl(LiveConfig.getHost());
        // Selects the "im" handler; notifyFudao switches between this one and "fudao".
        LcsManager.getInstance().addDealHandler(APP_ID);
        LcsManager.getInstance().startConnect(APP_ID, "");
    }

    /**
     * 断开后重新连接
     */
    public void init() {
        // If the user has logged out since, the connection is closed and stays closed, because
        // startInit returns early.
        LcsManager.getInstance().closeConnect("ImHelper.init");
        startInit();
    }

    /**
     * 进出辅导(直播)课时切换长连接的消息处理
     */
    public void notifyFudao(boolean isFudao, String from) {
        LcsManager.getInstance().addDealHandler(isFudao ? "fudao" : APP_ID);
        // Reconnects with the caller's tag after the handler switch.
        LcsManager.getInstance().connectLcs(from);
    }

    public void setChatListener(ImListener listener) {
        this.chatListener = listener;
    }

    @Override
    public void onReady() {
        if (chatListener != null) {
            chatListener.onReady();
        }
    }

    @Override
    public void onError(String scene, int code, String errorId, int courseId) {
        if (chatListener != null) {
            chatListener.onError(scene, code, errorId, courseId);
        }
    }

    @Override
    public void onConnected() {
        if (chatListener != null) {
            chatListener.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        if (chatListener != null) {
            chatListener.onDisconnected();
        }
    }

    @Override
    public void onReconnecting() {
        if (chatListener != null) {
            chatListener.onReconnecting();
        }
    }

    @Override
    public void onMessagesUpdated(HashMap<Long, Integer> status, ArrayList<IMMessageModel> messages) {
        if (chatListener != null) {
            chatListener.onMessagesUpdated(status, messages);
        }
    }

    @Override
    public void onQualityChanged(ConnectionQuality quality, long latency) {
        if (chatListener != null) {
            chatListener.onQualityChanged(quality, latency);
        }
    }

    @Override
    public void onMessageList(List list) {
        if (chatListener != null) {
            chatListener.onMessageList(list);
        }
    }

    @Override
    public void reportEvent(String name, String... data) {
        // Only logs; a null data array prints as "null".
        ImLogger.debug("ImHelper.reportEvent " + name + " " + Arrays.toString(data));
    }

    @Override
    public void reportReadStatus(HashMap<Long, Integer> status) {
    }

    @Override
    public void reportMessageStatus(HashMap<Long, Integer> status, ArrayList<String> didsStatusNotSend) {
    }

    /**
     * 与配置的签名有效期(毫秒)比较的当前时间
     */
    @Override
    public long getCurrentVersionId() {
        return System.currentTimeMillis();
    }

    @Override
    public int getUnreadCount() {
        int count = 0;
        // Sums unread over every cached session, so with no sessions the result is 0.
        for (IMSessionModel session : IMDataCache.getInstance().getSessions()) {
            count += session.unread;
        }
        return count;
    }
}
