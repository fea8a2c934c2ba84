/*
 * Text message with type 1008 whose second constructor replaces the current-time createTime with
 * the given time.
 */
package com.baidu.homework.imsdk.common.message;

public class IMMessageTimeLine extends IMMessageText {
    public IMMessageTimeLine() {
        type = 1008;
    }

    public IMMessageTimeLine(long time) {
        type = 1008;
        this.createTime = time;
    }
}
