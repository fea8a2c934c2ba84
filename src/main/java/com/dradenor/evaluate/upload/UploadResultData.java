/*
 * Tags an upload reply's raw text with where it came from; the two factories fix dataType, so
 * callers never pass the constants themselves.
 */
package com.dradenor.evaluate.upload;

/**
 * 上传返回的数据: dataType 1 为 http 返回的完整结果, 2 为 websocket 返回的流式结果
 */
public class UploadResultData {
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_SOCKET = 2;

    public int dataType;
    public String rawMsg;

    /**
     * Package-private, so code outside the package builds instances only through httpMsg and
     * socketMsg.
     */
    UploadResultData(int dataType, String rawMsg) {
        this.dataType = dataType;
        this.rawMsg = rawMsg;
    }

    public static UploadResultData httpMsg(String rawMsg) {
        return new UploadResultData(TYPE_HTTP, rawMsg);
    }

    public static UploadResultData socketMsg(String rawMsg) {
        return new UploadResultData(TYPE_SOCKET, rawMsg);
    }
}
