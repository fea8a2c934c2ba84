/*
 * Requests the in-class recommendation for a class id through NetRequestHelper with the
 * application context. It logs the start, the success and the failure, and forwards the response
 * or the error to the callback. The response is passed on without checks, so callers handle a null
 * result.
 */
package com.telvonia.flip.lib.plugin.recommanded;


import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend$Input;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.logger.CommonLog;

/**
 * 课中购课数据获取
 */
public class RecommandFetcher {

    public void fetchRecommand(int classId, final RecommandCallback callback) {
        CommonLog.log("拉取推荐数据:" + classId);
        FlippedClassInRecomend$Input input = FlippedClassInRecomend$Input.buildInput(classId);
        NetRequestHelper.request(LiveCommon.getApplication(), input,
                new NetResponseListener<FlippedClassInRecomend>() {
                    @Override
                    public void onResponse(final FlippedClassInRecomend response) {
                        CommonLog.log("拉取推荐数据接口请求成功，开始验证...");
                        // The callback is optional; with null, the request still runs and only
                        // logs.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError e) {
                        CommonLog.log("拉取推荐数据接口请求失败 e: " + e.toString());
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }
}
