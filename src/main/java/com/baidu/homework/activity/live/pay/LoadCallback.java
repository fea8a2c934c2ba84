/*
 * A callback for a load's outcome: onSuccess gets the parsed response, and onError gets the
 * network error.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.NetError;

public interface LoadCallback<RESPONSE> {
    void onSuccess(RESPONSE data);
    void onError(NetError error);
}
