/*
 * Decodes media side info from a played stream into a MediaMessage and hands it to
 * MediaSequenceManager. The payload after its first 4 bytes is a JSON object whose sUid and dUid
 * are strings holding numbers, alongside integer messageId, messageType and ackType and a string
 * msg.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.telvonia.flip.lib.plugin.video.MediaSequenceManager;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;
import com.zego.zegoliveroom.callback.IZegoMediaSideCallback;

import java.nio.ByteBuffer;

import org.json.JSONObject;

class MediaSideInfoCallback implements IZegoMediaSideCallback {
    final AgoraVideoEngine engine;

    MediaSideInfoCallback(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onRecvMediaSideInfo(String streamID, ByteBuffer buffer, int size) {
        engine.logger.debug("onRecvMediaSideInfo", "onRecvMediaSideInfo size:" + size);
        String result = "";
        // Any read, JSON or number error drops the message without notice; the log then shows
        // whatever text was read, or an empty string.
        try {
            result = engine.readPayload(buffer, size);
            JSONObject jsonObj = new JSONObject(result);
            MediaMessage message = new MediaMessage();
            message.fromUid = Long.parseLong(jsonObj.getString("sUid"));
            message.toUid = Long.parseLong(jsonObj.getString("dUid"));
            message.messageId = jsonObj.getInt("messageId");
            message.messageType = jsonObj.getInt("messageType");
            message.msg = jsonObj.getString("msg");
            message.ackType = jsonObj.getInt("ackType");
            MediaSequenceManager.getInstance().onMessage(message);
        } catch (Exception e) {

        }
        engine.logger.debug("onRecvMediaSideInfo", result);
    }

}
