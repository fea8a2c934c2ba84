/*
 * Receives the list of logs the worker has chosen for one upload.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.util.List;

/*
LogCat上报回调接口
 */
public interface LogCatUploadCallback {
    public void onBatchReady(List<LogCatModel> list);
}
