/*
 * Turns the first count entries of a pull result into IMMessageText objects marked sent and
 * unread, counting them per session. The messages are then grouped by session and stored through
 * IMDataCache when it is enabled. The LcsManager listener gets the counts and the list if any
 * message was parsed. When the server reports more, a next pull is queued on LcsManager's handler.
 */
package com.baidu.homework.imsdk;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.db.model.IMMessageModel;
import com.baidu.homework.imsdk.common.message.IMMessageText;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 读一组"im"消息: 每条是IMMessageText.getJsonData()的格式, 存进各自会话的表, 再把每个会话的新消息数和消息通知给listener
 */
class MessageReadTask {

    void execute(PullModel model, int count) {
        ArrayList<IMMessageModel> messages = new ArrayList<>();
        HashMap<Long, Integer> status = new HashMap<>();
        for (int i = 0; i < count; i++) {
            try {
                // An entry that fails to parse, or an index past the end of the list, is logged
                // and skipped, and the remaining entries still go through.
                Object item = model.msgList.get(i);
                JSONObject json = item instanceof JSONObject ? (JSONObject) item : new JSONObject(item.toString());
                IMMessageText message = new IMMessageText(json.optString("content"));
                // A missing type or createtime keeps the value IMMessageText already holds.
                message.type = json.optInt("type", message.type);
                message.msgid = json.optLong("msgid");
                message.session = json.optLong("session");
                message.sender = json.optLong("sender");
                message.receiver = json.optLong("receiver");
                message.createTime = json.optLong("createtime", message.createTime);
                message.receiverTime = System.currentTimeMillis();
                message.isTeacherSender = json.optInt("isteachersender");
                message.issend = 1;
                message.isread = 0;
                messages.add(message);
                Integer n = status.get(message.session);
                // Counts per session: three messages in session 5 and one in session 9 give {5: 3,
                // 9: 1}.
                status.put(message.session, n == null ? 1 : n + 1);
            } catch (Exception e) {
                ImLogger.error("MessageReadTask.execute bad message " + i, e);
            }
        }
        HashMap<Long, ArrayList<IMMessageModel>> bySession = new HashMap<>();
        for (IMMessageModel message : messages) {
            ArrayList<IMMessageModel> list = bySession.get(message.session);
            if (list == null) {
                list = new ArrayList<>();
                bySession.put(message.session, list);
            }
            list.add(message);
        }
        for (Long sid : bySession.keySet()) {
            if (IMDataCache.enabled) {
                IMDataCache.getInstance().insertMessages(bySession.get(sid));
            }
        }
        ImLogger.log("MessageReadTask.execute messages = [" + messages.size() + "]");
        if (LcsManager.getInstance().listener != null && !messages.isEmpty()) {
            LcsManager.getInstance().listener.onMessagesUpdated(status, messages);
        }
        if (model.hasMore) {
            LcsManager.getInstance().handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the handler thread, reading lastMsgVersionId and appId at that
                    // time.
                    PullModel.sendPullCommand(LcsManager.getInstance().lastMsgVersionId, LcsManager.getInstance().appId, "next");
                }
            });
        }
    }
}
