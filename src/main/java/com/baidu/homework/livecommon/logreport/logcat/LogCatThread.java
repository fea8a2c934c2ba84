/*
 * HandlerThread whose public methods turn log requests into messages for its LogCatHandler, which
 * runs them in send order on this thread's looper. start must run before any request method, since
 * the handler only exists afterwards.
 */
package com.baidu.homework.livecommon.logreport.logcat;

import android.os.HandlerThread;
import android.os.Message;

import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

/*
线程，负责所有派发和删除LogCatModel日志
 */
public class LogCatThread extends HandlerThread {
    private LogCatHandler handler;
    /**
     * Package-visible so the handler can read it when it builds an upload batch; it keeps the last
     * non-null callback passed in.
     */
    LogCatUploadCallback callback;

    public LogCatThread(String name) {
        super(name);
    }

    @Override
    public void start() {
        super.start();
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // bound to this thread.
        handler = new LogCatHandler(getLooper(), this);
    }

    public void requestUpload(LogCatUploadCallback callback) {
        if (callback != null) {
            this.callback = callback;
            Message req = handler.obtainMessage();
            req.what = 69648; // 上传
            handler.sendMessage(req);
        }
    }

    public void addLog(LogCatModel log) {
        if (log != null) {
            Message req = handler.obtainMessage();
            req.what = 69633; // 添加日志
            req.obj = log;
            handler.sendMessage(req);
        }
    }

    public void saveToLocal() {
        Message req = handler.obtainMessage();
        req.what = 69888; // 保存到本地
        handler.sendMessage(req);
    }

    public void clearLocal() {
        Message req = handler.obtainMessage();
        req.what = 69904; // 清空本地
        handler.sendMessage(req);
    }

    public void resetLocal() {
        Message req = handler.obtainMessage();
        req.what = 65536; // 重置本地
        handler.sendMessage(req);
    }
}
