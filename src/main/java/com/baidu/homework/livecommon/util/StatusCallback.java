package com.baidu.homework.livecommon.util;

/**
 *
 * 状态回调接口
 *
 */
public interface StatusCallback {

    /**
     * Called when the operation finishes with no error.
     */
    void onComplete();

    /**
     * 有错误发生时的状态回调
     *
     * @param tip 返回的内容
     */
    void onError(String tip);
}
