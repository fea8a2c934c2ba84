/*
 * Records a session's PCM audio as an MP3 file and hands that file to EvaluateManager for scoring.
 * One shared instance initialises LameUtil once. startVoiceRecog opens the output file,
 * feedVoicePcmDataRecog encodes each PCM block and appends it, and finishVoiceRecog flushes the
 * encoder, closes the file and starts evaluation, forwarding only onResult and onError to the
 * caller's interface. cancelVoiceRecog closes the file without evaluating. isRecing, the output
 * stream and mRecFile are shared by these calls, which run in the order start, feed, then finish
 * or cancel.
 */
package com.dradenor.evaluate.voicerecog;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.IoUtils;
import com.czt.mp3recorder.PCMFormat;
import com.czt.mp3recorder.util.LameUtil;
import com.dradenor.evaluate.EvaluateConfig;
import com.dradenor.evaluate.EvaluateManager;
import com.dradenor.evaluate.EvaluateRequest;
import com.dradenor.evaluate.EvaluateResult;
import com.dradenor.evaluate.IVoiceRecogCallback;
import com.dradenor.evaluate.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class VoiceRecognition {
    /**
     * Gates feedVoicePcmDataRecog. Start sets it; finish, cancel and a write failure clear it.
     */
    private AtomicBoolean isRecing = new AtomicBoolean(false);
    private File mRecFile = null;
    private FileOutputStream mFileOutputStream;
    private EvaluateConfig mEvaluateConfig;
    private EvaluateManager mEvaluateManager;
    /**
     * Shared output buffer for encode and flush. For example, with a minimum record buffer of 1280
     * bytes its size is 7200 + 1280 * 2 * 1.25 = 10400 bytes.
     */
    private byte[] mMp3Buffer = new byte[(int) (7200 + (AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, PCMFormat.PCM_16BIT.getAudioFormat()) * 2 * 1.25))];

    /**
     * The instance is created when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        public static VoiceRecognition instance = new VoiceRecognition();
    }

    VoiceRecognition() {
        //初始化MP3编码器
        LameUtil.init(16000, 1, 16000, 32, 7);
        mEvaluateManager = EvaluateManager.getInstance();
    }

    public static VoiceRecognition getInstance() {
        return SingletonHolder.instance;
    }

    //开始语音评估评测
    public void startVoiceRecog(final EvaluateConfig evaluateConfig, final VoiceRecognitionInterface voiceRecognitionInterface) {
        if (mEvaluateRequest != null) {
            mEvaluateRequest.stopEvaluate();
        }
        mVoiceRecognitionInterface = voiceRecognitionInterface;
        mEvaluateConfig = evaluateConfig;
        mEvaluateConfig.setOperationType(1);
        isRecing.set(true);
        mRecFile = mEvaluateConfig.getRecordFile();
        // Without a file from the config, the fixed "TMP_RECORD" file in the default record
        // directory is used, and each session truncates it on open.
        if (mRecFile == null) {
            mRecFile = new File(DirectoryManager.getDirectory(EvaluateManager.DEF_RECORD_DIR), "TMP_RECORD");
        }
        // A stream left open by a previous session is closed before the file is reopened.
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IoUtils.prepareFile(mRecFile);
        try {
            mFileOutputStream = new FileOutputStream(mRecFile);
        } catch (Exception e) {
            // If the file cannot be opened, recording stays off and mRecFile is null, so finish
            // reports STATUS_IO_ERROR instead of evaluating.
            e.printStackTrace();
            mFileOutputStream = null;
            isRecing.set(false);
            mRecFile = null;
        }
    }
    //结束语音评估评测
    public void finishVoiceRecog() {
        isRecing.set(false);
        try {
            // Flushing writes out the encoder's remaining frames. The catch also covers a null
            // stream, and the finally closes the stream either way.
            int flushResult = LameUtil.flush(mMp3Buffer);
            mFileOutputStream.write(mMp3Buffer, 0, flushResult);
            mFileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mFileOutputStream != null) {
                try {
                    mFileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //评测上传
        if (mEvaluateConfig != null && mRecFile != null) {
            mEvaluateConfig.setEvaluateFile(mRecFile);
            // Only the result and error callbacks are forwarded; the other callbacks are left
            // empty.
            mEvaluateManager.startVoiceEvaluate(true, mEvaluateConfig, new IVoiceRecogCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRecording(int volumn) {
                }

                @Override
                public void onResult(String result) {
                    if (mVoiceRecognitionInterface != null) {
                        mVoiceRecognitionInterface.onResult(result);
                    }
                }

                @Override
                public void onError(int errorno, String errorstr) {
                    if (mVoiceRecognitionInterface != null) {
                        mVoiceRecognitionInterface.onError(errorno, errorstr);
                    }
                }

                @Override
                public void onStreamResult(String result) {
                }
            });
        } else if (mVoiceRecognitionInterface != null) {
            mVoiceRecognitionInterface.onError(EvaluateResult.STATUS_IO_ERROR, "record file not written");
        }
    }
    //pcm编码为mp3并写入录音文件
    public void feedVoicePcmDataRecog(byte[] bytes) {
        try {
            if (isRecing.get()) {
                if (bytes.length > 0) {
                    // Bytes are read in native byte order, and an odd trailing byte is dropped.
                    short[] shortsData = Utils.Bytes2Shorts(bytes);
                    // The same mono array is passed for both channel arguments. Only a positive
                    // MP3 byte count is written to the file.
                    int len = LameUtil.encode(shortsData, shortsData, shortsData.length, mMp3Buffer);
                    if (len > 0)
                        mFileOutputStream.write(mMp3Buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getAndSet clears mRecFile only on the first failure. Later blocks are ignored
            // because isRecing is now false.
            if (isRecing.getAndSet(false)) {
                mRecFile = null;
            }
        }
    }
    //取消语音评估评测
    public void cancelVoiceRecog() {
        // Clearing the interface keeps any later callback from reaching the caller. No evaluation
        // is started, and the file is not deleted.
        isRecing.set(false);
        mVoiceRecognitionInterface = null;
        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by startVoiceRecog and read by the evaluation callbacks; it is null after cancel.
     */
    VoiceRecognitionInterface mVoiceRecognitionInterface;
    private EvaluateRequest mEvaluateRequest;

    public interface VoiceRecognitionInterface {
        void onResult(String result);

        void onError(int errorCode, String errorMessage);
    }
}
