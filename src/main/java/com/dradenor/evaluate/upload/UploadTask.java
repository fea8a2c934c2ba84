/*
 * Runs one upload session on its own handler thread. The constructor picks an uploader from
 * EvaluateConfig, callers post MSG_SEND_BUFFER_DATA messages carrying byte arrays to getHandler(),
 * and end() posts MSG_END, after which the uploader finishes and the thread quits. Results are
 * forwarded to the callback stored by setDataCallback, which is read when each result arrives, so
 * it can be set after construction.
 */
package com.dradenor.evaluate.upload;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradenor.evaluate.EvaluateConfig;

/**
 * 评测音频数据上传
 *
 */
public class UploadTask extends HandlerThread {

    private Handler innerHandler;

    public static final String TAG = "UploadTask";

    public static final int MSG_SEND_BUFFER_DATA = 1;
    public static final int MSG_END = 2;

    private IDataUploader mUploader;

    public UploadTask(EvaluateConfig config, boolean record) {
        super(TAG);
        // operationType 1 selects general recognition and is checked before the WebSocket flag,
        // and otherwise the choice is WebSocket or chunked HTTP evaluation.
        if(config.getOperationType() == 1){
            mUploader = new HttpAudioRecogUploader(config, record);
        } else if (config.isUseWebSocket()) {
            mUploader = new WsUploader(config);
        } else {
            mUploader = new HttpUploader(config);
        }
        mUploader.setResultCallBack(new IUploadResultCallBack() {

            @Override
            public void onReceiveData(UploadResultData data) {
                if (mResultCallBack != null) {
                    mResultCallBack.onReceiveData(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mResultCallBack != null) {
                    mResultCallBack.onError(errorCode, errorMsg);
                }
            }

        });
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // innerHandler exists only after the thread has started and its looper is prepared, and
        // before that getHandler() returns null.
        innerHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UploadTask.this.handleMessage(msg);
            }
        };
    }

    public Handler getHandler() {
        return innerHandler;
    }

    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SEND_BUFFER_DATA:
                // The first data message opens the connection, and if connect fails the next data
                // message tries again.
                if (!mUploader.isConnected()) {
                    mUploader.connect();
                }
                byte[] dataBuffer = (byte[]) msg.obj;
                mUploader.addDataWrapper(dataBuffer);
                break;
            case MSG_END:
                mUploader.end();
                try {
                    // quitSafely lets messages already due be handled before the looper stops, and
                    // if it throws, quit() stops the looper at once.
                    quitSafely();
                } catch (Throwable e) {
                    e.printStackTrace();
                    quit();
                }
                break;
            default:
                break;
        }
    }

    IUploadResultCallBack mResultCallBack;

    public void setDataCallback(IUploadResultCallBack callback) {
        mResultCallBack = callback;
    }

    /**
     * Depends on innerHandler, so the thread must already be started and its looper prepared.
     */
    public void end() {
        innerHandler.sendEmptyMessage(MSG_END);
    }

}
