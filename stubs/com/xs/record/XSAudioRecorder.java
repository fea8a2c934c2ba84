/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call. It records with Android's AudioRecord
 * (16 kHz, 16 bit, mono), hands each block to the callback, and writes the recording to the given
 * path as PCM or, for audio type 1, as WAV.
 */
package com.xs.record;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A single shared instance runs the recording. start sets the volatile recording flag and spawns a
 * thread. stop, cancel and deleteSafe only clear that flag and set end, so the thread finishes its
 * current read and writes the file. It then calls onCancel, onCancelQuiet or onRecordStop
 * according to end. A start failure calls only onError 70005. A write failure calls onError 70007
 * and the end callback still follows.
 */
public class XSAudioRecorder {
    public interface OnAudioDataCallback {
        void onBeginRecorder();

        void onAudioData(byte[] data, int size);

        void onRecordStop();

        void onCancel();

        void onCancelQuiet();

        void onError(int errorCode, String errorMsg);
    }

    static final int SAMPLE_RATE = 16000;
    /** How the recording thread ends: stopped (results wanted), canceled, or canceled quietly. */
    static final int END_STOP = 1;
    static final int END_CANCEL = 2;
    static final int END_QUIET = 3;

    private static XSAudioRecorder instance;
    private volatile boolean recording;
    private volatile int end;

    public static synchronized XSAudioRecorder getInstance() {
        if (instance == null) {
            instance = new XSAudioRecorder();
        }
        return instance;
    }

    public boolean isRecording() {
        return this.recording;
    }

    /** Starts recording on its own thread; false when one runs already or the path is unusable. */
    public synchronized boolean start(final String path, final int audioSource, final int audioType, final OnAudioDataCallback callback) {
        if (this.recording || path == null) {
            return false;
        }
        final File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        this.recording = true;
        this.end = END_STOP;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(file, audioSource, audioType, callback);
            }
        }, "XSAudioRecorder").start();
        return true;
    }

    public void stop() {
        this.end = END_STOP;
        this.recording = false;
    }

    /** Returns true when a recording was running and is now canceled. */
    public boolean cancel() {
        boolean was = this.recording;
        this.end = END_CANCEL;
        this.recording = false;
        return was;
    }

    public void deleteSafe() {
        this.end = END_QUIET;
        this.recording = false;
    }

    void record(File file, int audioSource, int audioType, OnAudioDataCallback callback) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 640) * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            this.recording = false;
            callback.onError(70005, "record permission denied or device busy: " + e.getMessage());
            return;
        }
        callback.onBeginRecorder();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[640];
        long started = System.currentTimeMillis();
        long total = 0;
        while (this.recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                break;
            }
            total += read / 2;
            com.czt.mp3recorder.MP3Recorder.pace(started, total);
            if (read > 0) {
                pcm.write(buffer, 0, read);
                byte[] block = new byte[read];
                System.arraycopy(buffer, 0, block, 0, read);
                callback.onAudioData(block, read);
            }
        }
        this.recording = false;
        audioRecord.stop();
        audioRecord.release();
        try {
            write(file, pcm.toByteArray(), audioType == 1);
        } catch (IOException e) {
            callback.onError(70007, "write record file failed: " + e.getMessage());
        }
        if (this.end == END_CANCEL) {
            callback.onCancel();
        } else if (this.end == END_QUIET) {
            callback.onCancelQuiet();
        } else {
            callback.onRecordStop();
        }
    }

    static void write(File file, byte[] pcm, boolean wav) throws IOException {
        String name = file.getName();
        // Like the engine's last record path: the type's extension is added when none is given.
        File target = name.endsWith(".wav") || name.endsWith(".pcm") || name.endsWith(".m") ? file
                : new File(file.getPath() + (wav ? ".wav" : ".pcm"));
        FileOutputStream out = new FileOutputStream(target);
        try {
            if (wav) {
                out.write(wavHeader(pcm.length));
            }
            out.write(pcm);
        } finally {
            out.close();
        }
    }

    /**
     * The 44-byte little-endian header describes PCM format 1, mono, 16000 Hz, a byte rate of
     * 32000, a block align of 2 and 16 bits per sample. The RIFF size is 36 plus the data length,
     * so one second of audio (32000 bytes) gives 32036.
     */
    static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[44];
        putString(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        putString(h, 8, "WAVE");
        putString(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        putString(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putString(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}
