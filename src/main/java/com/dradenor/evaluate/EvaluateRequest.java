/*
 * Connects a recorder to an upload task and reports both to one caller callback. As the recorder's
 * status listener, it forwards each audio chunk to the upload task's handler and passes start,
 * volume and stop on. As the upload result callback, it turns upload output into result, stream or
 * error events. Every caller-facing event is sent through checkRunOnMainThread, and the config's
 * operationType decides whether the voice recognition or the evaluation callback receives it. The
 * volatile canceled flag, set by cancel, changes stop reporting to onCancel and drops later
 * results and errors.
 */
package com.dradenor.evaluate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.homework.common.net.core.imagecodec.HomeworkItemHolder;
import com.baidu.homework.common.task.TaskExecutor;
import com.dradenor.evaluate.recorder.IAudioRecorder;
import com.dradenor.evaluate.recorder.IPcmRecord;
import com.dradenor.evaluate.recorder.IPcmRecorderListener;
import com.dradenor.evaluate.recorder.OnRecordStatusListener;
import com.dradenor.evaluate.upload.IUploadResultCallBack;
import com.dradenor.evaluate.upload.UploadResultData;
import com.dradenor.evaluate.upload.UploadTask;

import java.io.IOException;

public class EvaluateRequest implements OnRecordStatusListener, IUploadResultCallBack {
    private static final String TAG = "EvaluateRequest";
    EvaluateConfig mConfig;
    IEvaluateCallback mEvaluateCallback;
    IVoiceRecogCallback mIVoiceRecogCallback;
    IAudioRecorder mRecorder;
	private UploadTask mUploadTask;
    /**
     * Volatile because cancel writes it on the caller's thread while recorder and upload callbacks
     * may read it on other threads.
     */
    volatile boolean canceled;

    public EvaluateRequest(EvaluateConfig config, IAudioRecorder recorder, UploadTask task) {
        this.mConfig = config;
        this.mRecorder = recorder;
        this.mUploadTask = task;
    }

    /**
     * Each setter clears the other callback, so at most one of the two is ever non-null.
     */
    public void setEvaluateCallback(IEvaluateCallback callback) {
        mIVoiceRecogCallback = null;
        this.mEvaluateCallback = callback;
    }

    public void setIVoiceRecogCallback(IVoiceRecogCallback callback) {
        mEvaluateCallback = null;
        this.mIVoiceRecogCallback = callback;
    }

    public EvaluateConfig getConfig() {
        return mConfig;
    }

    /**
     * Any recording still running is stopped first, and canceled is reset so a reused request
     * reports results again. Both listeners are attached before anything starts so no early event
     * is lost. The upload task starts before the recorder so its handler can be ready for the
     * first chunk.
     */
    public void startEvaluate() throws IOException {
        if(mRecorder.isRecording()) mRecorder.stop();
        canceled = false;
        mRecorder.setOnRecordStatusListener(this);
        mUploadTask.setDataCallback(this);
        mUploadTask.start();
        mRecorder.start();
    }

    /**
     * 注册pcm持续监听
     */
    public void registerPcmListener(IPcmRecorderListener pcmListener) {
        // Only recorders that implement IPcmRecord accept PCM listeners; for any other recorder
        // the listener is logged and dropped.
        if (this.mRecorder instanceof IPcmRecord) {
            IPcmRecord pcmRecord = (IPcmRecord) mRecorder;
            pcmRecord.registerPcmRecordListener(pcmListener);
        } else {
            Log.e(TAG, "registerPcmListener fail , recorder is not a pcm recorder!!");
        }

    }

    /**
     * Only stops the recorder; the upload task is ended later in onStop, not here.
     */
    public void stopEvaluate() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
    }

    /**
     * The flag is set before stopping so that onStop reports a cancel rather than a stop, and any
     * results or errors arriving afterwards are dropped.
     */
    public void cancel() {
        canceled = true;
        stopEvaluate();
    }

    @Override
    public void onStart() {
        checkRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mConfig.getOperationType() == 1){
                    if (mIVoiceRecogCallback != null) {
                        mIVoiceRecogCallback.onStart();
                    }
                } else {
                    if (mEvaluateCallback != null) {
                        mEvaluateCallback.onStart();
                    }
                }
            }
        });
    }


    /**
     * Runs inline when already on the main looper and posts otherwise, so callbacks always run on
     * the main thread. Posted ones run later, after the calling method has returned.
     */
    final void checkRunOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            TaskExecutor.getMainHandler().post(runnable);
        }
    }

    @Override
    public void onRecording(byte[] data) {
        // Polls every 500 ms until the upload task's handler exists, blocking the thread that
        // delivers recorded data until then. An interrupt only prints a trace and the wait
        // continues.
        Handler handler = mUploadTask.getHandler();
        while (null == handler) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler = mUploadTask.getHandler();
        }
        // Message code 1 carries the raw chunk bytes, which the upload task receives in the order
        // recorded.
        Message uploadMsg = handler.obtainMessage(1);
        uploadMsg.obj = data;
        handler.sendMessage(uploadMsg);

        // The volume is read when the posted runnable runs on the main thread, not when the chunk
        // arrived, so it may reflect a later chunk.
        checkRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mConfig.getOperationType() == 1){
                    if (mIVoiceRecogCallback != null) {
                        mIVoiceRecogCallback.onRecording(mRecorder.getVolume());
                    }
                } else {
                    if (mEvaluateCallback != null) {
                        mEvaluateCallback.onRecording(mRecorder.getVolume());
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        // The upload task is ended before the caller is told about the stop, so no further chunks
        // are sent after this point.
        if ( mUploadTask != null ) {
            mUploadTask.end();
        }
        checkRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mConfig.getOperationType() == 1) {
                    if (mIVoiceRecogCallback != null) {
                        if (canceled) {
                            mIVoiceRecogCallback.onCancel();
                        } else {
                            mIVoiceRecogCallback.onStop();
                        }
                    }
                } else {
                    if (mEvaluateCallback != null) {
                        if (canceled) {
                            mEvaluateCallback.onCancel();
                        } else {
                            mEvaluateCallback.onStop();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onReceiveData(final UploadResultData data) {
        if (canceled) {
            return;
        }
        // Type 1 goes to onResult and type 2 to onStreamResult; any other type is ignored.
        if (data.dataType == 1) {
            final String rawMsg = data.rawMsg;
            checkRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The try also covers the callback calls, so an exception thrown by the
                    // caller's onResult is reported as a parse error too. A null from fromJson
                    // fails on setResult_data and lands here as well.
                    try {
                        if(mConfig.getOperationType() == 1){
                            if (mIVoiceRecogCallback != null) {
                                mIVoiceRecogCallback.onResult(rawMsg);
                            }
                        } else {
                            // The parsed object also keeps the untouched JSON text, so callers can
                            // reach fields the class does not declare.
                            EvaluateResult result = HomeworkItemHolder.getInstance().fromJson(rawMsg, EvaluateResult.class);
                            result.setResult_data(rawMsg);
                            if (mEvaluateCallback != null) {
                                mEvaluateCallback.onResult(result);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Already on the main thread at this point, so this runs inline at once.
                        checkRunOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mConfig.getOperationType() == 1){
                                    if (mIVoiceRecogCallback != null) {
                                        mIVoiceRecogCallback.onError(EvaluateResult.STATUS_PARSE_ERROR, e.toString());
                                    }
                                } else {
                                    if (mEvaluateCallback != null) {
                                        mEvaluateCallback.onError(EvaluateResult.STATUS_PARSE_ERROR, e.toString());
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } else if (data.dataType == 2) {
            checkRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(mConfig.getOperationType() == 1){
                        if(mIVoiceRecogCallback != null){
                            mIVoiceRecogCallback.onStreamResult(data.rawMsg);
                        }
                    } else {
                        if (mEvaluateCallback != null) {
                            mEvaluateCallback.onStreamResult(new StreamResult(data.rawMsg));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        // Errors arriving after cancel are dropped the same way as results.
        if (canceled) {
            return;
        }
        checkRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(mConfig.getOperationType() == 1){
                    if (mIVoiceRecogCallback != null) {
                        mIVoiceRecogCallback.onError(errorCode, errorMsg);
                    }
                } else {
                    if (mEvaluateCallback != null) {
                        mEvaluateCallback.onError(errorCode, errorMsg);
                    }
                }
            }
        });
    }

}
