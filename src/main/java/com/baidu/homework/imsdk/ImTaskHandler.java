/*
 * Callback contract for handling a pulled message batch with its message count.
 */
package com.baidu.homework.imsdk;

import org.json.JSONException;

public interface ImTaskHandler {
    /**
     * 处理具体消息的回调
     *
     * @throws JSONException
     */
    public void onReceive(PullModel model, int msgCountThread) throws JSONException;
}
