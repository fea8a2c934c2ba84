package com.telvonia.flip.lib.plugin.video;

import android.os.Message;

import com.baidu.homework.activity.web.actions.GsonUtil;
import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.GetMediaPlaybackData;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;
import com.telvonia.flip.lib.util.FileUtils;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

class MediaSequenceManager$2 extends ResponseListener {
    final MediaSequenceManager owner;

    MediaSequenceManager$2(MediaSequenceManager mediasequencemanager) {
        super();
        owner = mediasequencemanager;
    }

    @Override
    public void onResponse(Object respObj) {
        String response = (String) respObj;
        handleReplayResponse(response);
    }

    /**
     * Rebuilds replayed messages and hands them to the main-thread handler.
     */
    public void handleReplayResponse(String response) {
        LiveLogger.logDebug("重传信令请求response:" + response);
        try {
            JSONObject responseJson = new JSONObject(response);
            // A missing errNo becomes -1 (0xffffffff as an int), so only an explicit 0 is treated
            // as success.
            int errno = responseJson.optInt("errNo", 0xffffffff);
            if (errno == 0) {
                GetMediaPlaybackData getMediaPlaybackData = GsonUtil.getGson().fromJson(response, GetMediaPlaybackData.class);
                if (getMediaPlaybackData == null || FileUtils.isListEmpty(getMediaPlaybackData.getData())) {
                    LiveLogger.logDebug("ack重新拉取信息为Null");
                } else {
                    // Entries are posted one second later and go straight to the handler, without
                    // the id filter in onMessage.
                    for (GetMediaPlaybackData.Data data : getMediaPlaybackData.getData()) {
                        try {
                            JSONObject dataJson = new JSONObject(data.getData());
                            MediaMessage msg = new MediaMessage<>();
                            // A missing or non-numeric sUid or dUid throws here; that entry is
                            // skipped and curMsgId is not advanced for it.
                            msg.fromUid = Long.parseLong(dataJson.optString("sUid"));
                            msg.toUid = Long.parseLong(dataJson.optString("dUid"));
                            msg.messageId = dataJson.optInt("messageId");
                            msg.messageType = dataJson.optInt("messageType");
                            msg.msg = dataJson.optString("msg");
                            msg.ackType = dataJson.optInt("ackType");
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = msg;
                            owner.handler.sendMessageDelayed(message, 1000L);
                            // curMsgId is set directly, so pendingMsgIds and recovering are left
                            // unchanged.
                            owner.curMsgId = (int) data.getMsgId();
                        } catch (Exception e) {
                            LiveLogger.logDebug("重传信令解析失败 msgId:" + data.getMsgId() + " " + e);

                        }
                    }

                }
            } else {
                responseJson.getInt("errno");
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
