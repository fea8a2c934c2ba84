/*
 * Singleton handler for a pulled batch of messages. It copies the batch's strings into a reused
 * list and hands the list to LcsManager's listener. When the model reports more, it schedules the
 * next pull on LcsManager's handler.
 */
package com.baidu.homework.imsdk;

import java.util.ArrayList;

import com.baidu.homework.imsdk.common.ImLogger;

import org.json.JSONException;

public class FudaoMessageHandler implements ImTaskHandler {
    private static final FudaoMessageHandler instance = new FudaoMessageHandler();
    private ArrayList<String> msgOtherList = new ArrayList<>(50);

    private FudaoMessageHandler() {
    }

    @Override
    public void onReceive(PullModel model,int msgCountThread) throws JSONException {

        long startTime = System.currentTimeMillis(); // 记录批量消息分发耗时
        // The same list object is reused on every call and cleared here, so a listener that keeps
        // it sees it emptied by the next batch.
        msgOtherList.clear();
        // msgCountThread must not exceed the length of msgList, or getString throws JSONException;
        // with 0 nothing is dispatched.
        for (int i = 0; i < msgCountThread; i++) {
            String msgBase64Str = model.msgList.getString(i);
            msgOtherList.add(msgBase64Str);
        }
        ImLogger.log("LcsNewReveicer.receivedMessage msgOtherList = [" + msgOtherList.size() + "]");
        //分发消息列表
        if (!msgOtherList.isEmpty()) {
            if (LcsManager.getInstance().listener != null) {
                LcsManager.getInstance().listener.onMessageList(msgOtherList);
            } else {
                ImLogger.log("LcsNewReveicer.onMessage Fail MessageListener = [" + LcsManager.getInstance().listener + "]");
            }
        }

        if (model.hasMore) {
            LcsManager.getInstance().reportEvent(startTime, "LcsManager.receivedMessage后hasMore=true 再次拉取");
            LcsManager.getInstance().handler.post(new Runnable() {
                @Override
                public void run() {
                    // lastMsgVersionId and appId are read when the runnable runs, not when it is
                    // posted.
                    PullModel.sendPullCommand(LcsManager.getInstance().lastMsgVersionId, LcsManager.getInstance().appId, "next");
                }
            });
        }
    }
    public static FudaoMessageHandler getInstance() {
        return instance;
    }

}
