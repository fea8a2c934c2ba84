/*
 * Callback for a network call: onSuccess receives the result value and onError receives a
 * NetError.
 */
package com.baidu.homework.livecommon.base;

import com.baidu.homework.common.net.NetError;

public interface NetCallback<T> {
    void onSuccess(T t);
    void onError(NetError error);
}
