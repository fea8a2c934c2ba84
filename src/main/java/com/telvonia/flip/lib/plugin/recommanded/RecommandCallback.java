/*
 * Receives the outcome of one recommendation fetch: the response data on success, or the network
 * error.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend;

/**
 * 数据拉取回调
 */
public interface RecommandCallback {
    public void onSuccess(FlippedClassInRecomend data);

    public void onError(NetError e);
}
