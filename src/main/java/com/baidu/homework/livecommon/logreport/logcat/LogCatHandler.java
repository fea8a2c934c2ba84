/*
 * Runs the log store's operations on the logcat worker's looper. Each message code picks one
 * LogCatDataStore call, so adding, saving, clearing, resetting and upload batching happen one at a
 * time on a single thread. The thread is held weakly, and its callback receives the upload batch.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.livecommon.logreport.logcat.data.LogCatDataStore;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.lang.ref.WeakReference;
import java.util.List;

/*
handler消息控制机制，所有逻辑问题都由此进行处理
 */
class LogCatHandler extends Handler {
    /**
     * Weak, so the handler does not keep the thread object alive; once that object is collected,
     * incoming messages are dropped.
     */
    private WeakReference<LogCatThread> threadRef;

    public LogCatHandler(Looper looper, LogCatThread thread) {
        super(looper);
        threadRef = new WeakReference<>(thread);
    }

    @Override
    public void handleMessage(Message msg) {
        LogCatThread thread = threadRef.get();
        if (thread == null) {
            return;
        }

        super.handleMessage(msg);
        switch (msg.what) {
            case 69648: // 上传
                // Without a callback nothing is drained, so logs stay in memory until a later
                // request.
                if (thread.callback != null) {
                    List<LogCatModel> logs = LogCatDataStore.getInstance().takeUploadBatch();
                    thread.callback.onBatchReady(logs);
                }
                break;
            case 69633: // 添加日志
                LogCatModel log = (LogCatModel)msg.obj;
                LogCatDataStore.getInstance().addToMemory(log);
                break;
            case 69888: // 保存到本地
                LogCatDataStore.getInstance().saveToLocal();
                break;
            case 69904: // 清空本地
                LogCatDataStore.getInstance().clearLocal();
                break;
            case 65536: // 重置本地
                LogCatDataStore.getInstance().resetLocal();
                break;
            default:
                break;
        }
    }
}
