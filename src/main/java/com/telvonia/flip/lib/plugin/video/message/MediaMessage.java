/*
 * Carries one message between users as a plain serializable record: ids, type, sender and receiver
 * uids, a generic payload and an ack mode, plus two optional byte arrays for source and
 * pass-through data. The constructors and setters only assign fields, and every field is public,
 * so callers may also write them directly.
 */
package com.telvonia.flip.lib.plugin.video.message;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 自定义message
 */
public class MediaMessage<E> implements Serializable {
	public int messageId;
    public int messageType;
    public long fromUid;
    public long toUid;
    public byte[] src;  	// 源信息
    public byte[] extra;	// 源头透传
    public E msg; 
    /**
     * Defaults to 1, which only the no-argument constructor keeps; the other two constructors
     * overwrite it with their ackType argument.
     */
    public int ackType = 1;
    
    public MediaMessage(){
    	super();
    }
    /**
     * Leaves src and extra null, so toString prints extra as "null".
     */
    public MediaMessage(int messageId, int messageType, long fromUid, long toUid, E msg, int ackType){
        this.messageId = messageId;
        this.messageType = messageType;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.msg = msg;
        this.ackType = ackType;
    }
    public MediaMessage(byte[] src, int messageId, int messageType, long fromUid, long toUid, byte[] extra, E msg, int ackType){
    	this.src = src;
        this.messageId = messageId;
        this.messageType = messageType;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.extra = extra;
        this.msg = msg;
        this.ackType = ackType;
    }
    
    public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public void setFromUid(long fromUid) {
		this.fromUid = fromUid;
	}
	public void setToUid(long toUid) {
		this.toUid = toUid;
	}
	public void setMsg(E msg) {
		this.msg = msg;
	}
	public void setAckType(int ackType) {
		this.ackType = ackType;
	}
    @Override
    public String toString() {
        // Leaves out src, so two messages that differ only in their source bytes print the same.
        return "MediaMessage{" +
                "messageId=" + messageId +
                ", messageType=" + messageType +
                ", fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", ackType=" + ackType +
                ", extra=" + Arrays.toString(extra) +
                ", msg=" + msg +
                '}';
    }
}
