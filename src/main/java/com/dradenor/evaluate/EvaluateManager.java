/*
 * Singleton entry point that turns an EvaluateConfig into a running EvaluateRequest. Each start
 * method picks an audio source: a caller-supplied recorder, a file replayed by Mp3FileRecorder, or
 * live recording by MP3Recorder into a record file. It then builds an UploadTask with a flag,
 * binds both into a request with the caller's callback, and starts the request. If starting
 * throws, the recorder is stopped and null is returned, so callers must check for null.
 */
package com.dradenor.evaluate;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.IoUtils;
import com.czt.mp3recorder.MP3Recorder;
import com.dradenor.evaluate.recorder.IAudioRecorder;
import com.dradenor.evaluate.recorder.Mp3FileRecorder;
import com.dradenor.evaluate.upload.UploadTask;

import java.io.File;

public class EvaluateManager {
    /**
     * The anonymous subclass's initializer registers the directory type while the static field is
     * being set, so it is known to DirectoryManager before getDirectory is called below.
     */
    public static final DirectoryType DEF_RECORD_DIR = new DirectoryType("gl_record", 0) {
        {
            DirectoryManager.registerDirectory(this);
        }
    };
    public static final String TMP_RECORD_FILE_NAME = "TMP_RECORD";

    private static EvaluateManager mInstance;

    private EvaluateManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static EvaluateManager getInstance() {
        if (mInstance == null) {
            synchronized (EvaluateManager.class) {
                if (mInstance == null) {
                    mInstance = new EvaluateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Source order: configured recorder first, then an existing evaluate file, then live
     * recording. For example, with no recorder and an evaluate file that is set but missing, the
     * code falls through and records into the record file, or into TMP_RECORD in the gl_record
     * directory if none is set.
     */
    public EvaluateRequest startEvaluate(EvaluateConfig config, IEvaluateCallback callback) {
        IAudioRecorder recorder = config.getAudioRecorder();
        if (recorder == null) {
            if (config.getEvaluateFile() != null && config.getEvaluateFile().exists()) {
                recorder = new Mp3FileRecorder(config.getEvaluateFile());
            } else {
                File recordFile = config.getRecordFile();
                if (recordFile == null) {
                    recordFile = new File(DirectoryManager.getDirectory(DEF_RECORD_DIR), TMP_RECORD_FILE_NAME);
                }
                IoUtils.prepareFile(recordFile);

                recorder = new MP3Recorder(recordFile);
            }
        }

        // The flag is false on every path here, whereas startVoiceEvaluate passes true when it
        // records live.
        UploadTask uploadTask = new UploadTask(config, false);
        final EvaluateRequest request = new EvaluateRequest(config, recorder, uploadTask);
        request.setEvaluateCallback(callback);
        // Any exception from starting, such as an IOException, ends with the recorder stopped and
        // null returned instead of being rethrown.
        try {
            request.startEvaluate();
        } catch (Exception e) {
            if (request != null) {
                request.stopEvaluate();
            }
            return null;
        }
        return request;
    }

    /**
     * When fromRecord is true, an evaluate file that is null or missing makes this return null at
     * once, with nothing started. Otherwise it records live, ignoring any recorder set in the
     * config. The callback set here clears the evaluation callback, so events reach it only if the
     * config's operationType is 1.
     */
    public EvaluateRequest startVoiceEvaluate(boolean fromRecord, EvaluateConfig config, IVoiceRecogCallback callback) {
        IAudioRecorder recorder = null;
        UploadTask uploadTask = null;
		boolean needStop = false;
        if (fromRecord) {
            if (config.getEvaluateFile() != null && config.getEvaluateFile().exists()) {
                recorder = new Mp3FileRecorder(config.getEvaluateFile());
            } else {//文件不存在没有意义了
                return null;
            }
        } else {
            File recordFile = config.getRecordFile();
            if (recordFile == null) {
                recordFile = new File(DirectoryManager.getDirectory(DEF_RECORD_DIR), TMP_RECORD_FILE_NAME);
            }
            IoUtils.prepareFile(recordFile);

            recorder = new MP3Recorder(recordFile);
			// Only the live recording path sets this, so the upload task receives true there and
			// false when replaying a file.
			needStop = true;
        }
		
		uploadTask = new UploadTask(config, needStop);
        final EvaluateRequest request = new EvaluateRequest(config, recorder, uploadTask);
        request.setIVoiceRecogCallback(callback);
        try {
            request.startEvaluate();
        } catch (Exception e) {
            if (request != null) {
                request.stopEvaluate();
            }
            return null;
        }
        return request;
    }
}
