/*
 * Measures microphone loudness. It records from the microphone into /dev/null, so no audio is
 * kept, and every 100 ms reads the peak amplitude. Each reading is converted to decibels and
 * reported to an AmplitudeListener. startRecording begins the sampling loop on a Handler, and
 * stopRecording ends it, frees the recorder and returns how long it ran.
 */
package com.telvonia.flip.lib.devicecheck.recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import com.telvonia.flip.lib.util.LiveLogger;

import java.io.IOException;

public class NoiseLevelMeter {
    private final String tag = "MediaRecorderUtil";
    private MediaRecorder recorder;
    private int amplitudeScale = 1;
    private int intervalMs = 100;
    private String outputPath;
    private long startTime, stopTime;
    private AmplitudeListener listener;
    private boolean recording = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * sampling callbacks run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 注册声音检测的回调
     *
     * @param listener
     */
    public NoiseLevelMeter(AmplitudeListener listener) {
        this.listener = listener;
        outputPath = "/dev/null";
    }

    /**
     * 开始录音，并定时采样分贝值
     */
    public void startRecording() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        if (handler == null) {
            handler = new Handler();
        }
        try {
            // MediaRecorder demands this order: source, format, encoder, output, prepare, start.
            // Any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputPath);
            // Caps recording at 10 × 60 × 1000 = 600000 ms, which is ten minutes.
            recorder.setMaxDuration(10 * 60 * 1000);
            recorder.prepare();
            recorder.start();
            recording = true;
            startTime = System.currentTimeMillis();
            // The first sample runs at once and schedules each following one while recording stays
            // true.
            sampleLevel();
            LiveLogger.logDebug(tag + "startTime" + startTime);
        } catch (IllegalStateException e) {
            LiveLogger.logDebug(tag + "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            // Releasing and nulling the recorder lets the next startRecording build a new one.
            recorder.release();
            recorder = null;
        } catch (IOException e) {
            LiveLogger.logDebug(tag + "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 停止录音
     */
    public long stopRecording() {
        try {
            if (recorder != null) {
                if (handler != null) {
                    // The pending sample task is removed before stop so that sampleLevel does not
                    // read a released recorder.
                    handler.removeCallbacks(sampleTask);
                    handler = null;
                }
                recording = false;
                stopTime = System.currentTimeMillis();
                try {
                    // stop throws a RuntimeException when no valid audio was captured, for example
                    // when it is called right after start. The duration is then reported as 0.
                    recorder.stop();
                } catch (RuntimeException e) {
                    LiveLogger.logDebug(tag + "stop failed!" + e.getMessage());
                    recorder.release();
                    recorder = null;
                    return 0;
                }
                recorder.reset();
                recorder.release();
                recorder = null;
                LiveLogger.logDebug(tag + "Time" + (stopTime - startTime));
                // Elapsed time in milliseconds: a start at 1000 and a stop at 4500 gives 3500.
                return stopTime - startTime;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    private Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            sampleLevel();
        }
    };

    /**
     * 判断声音的分贝值
     */
    final void sampleLevel() {
        if (recorder != null) {
            // getMaxAmplitude returns the peak since the previous call, so each sample covers only
            // the last interval. With amplitudeScale 1 the peak is used unchanged.
            double amp = (double) recorder.getMaxAmplitude() / amplitudeScale;
            double db = 0.0;
            // Amplitudes of 1 or less report 0 dB, which also keeps the logarithm from going
            // negative. Example: an amplitude of 1000 gives 20 × log10(1000) = 60 dB.
            if (amp > 1.0) {
                db = 20 * Math.log10(amp);
            }
            LiveLogger.logDebug(tag + "分贝值：" + db);
            if (listener != null) {
                // The cast to long drops the fraction, so 60.8 dB is reported as 60.
                listener.onAmplitude((long) db);
            }
            if (recording) {
                handler.postDelayed(sampleTask, intervalMs);
            } else {
                handler.removeCallbacks(sampleTask);
            }
        }
    }
}
