/*
 * Mutable holder pairing one chunk of upload bytes with how it is sent; the fields stay null and
 * false until they are set.
 */
package com.dradenor.evaluate.upload;

/**
 * 一块待上传的数据; textMsg 为 true 时按文本帧发送
 */
class UploadDataWrapper {
    private byte[] bytes;
    private boolean textMsg;

    public byte[] getBytes() {
        return this.bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isTextMsg() {
        return this.textMsg;
    }

    public void setTextMsg(boolean textMsg) {
        this.textMsg = textMsg;
    }
}
