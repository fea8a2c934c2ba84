package com.telvonia.flip.lib.plugin.video.rtc.engine.util;

import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.message.MediaMessage;

import java.nio.ByteBuffer;

/**
 * Decodes an RTC stream message: messageId, messageType (4 bytes each), fromUid, toUid (8 bytes
 * each), ackType (4 bytes), all big-endian, then the UTF-8 text of the message. Returns null for
 * a packet shorter than its header.
 */
public class MediaPacketParser {
    static final int HEADER_LENGTH = 28;

    public static MediaMessage decodeMessage(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        int messageId = buffer.getInt();
        int messageType = buffer.getInt();
        long fromUid = buffer.getLong();
        long toUid = buffer.getLong();
        int ackType = buffer.getInt();
        String msg = ByteUtils.readUtf8String(data, HEADER_LENGTH, data.length - HEADER_LENGTH);
        MediaMessage<String> message = new MediaMessage<>(messageId, messageType, fromUid, toUid, msg, ackType);
        message.src = data;
        return message;
    }
}
