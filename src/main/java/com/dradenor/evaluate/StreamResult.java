/*
 * Holds one raw streamed result string, unparsed, fixed when it is constructed.
 */
package com.dradenor.evaluate;

/**
 * websocket 返回的一条流式评测结果
 */
public class StreamResult {
    private final String rawResult;

    public StreamResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public String getRawResult() {
        return this.rawResult;
    }
}
