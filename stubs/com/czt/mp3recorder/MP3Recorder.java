/*
 * Stand-in for the mp3recorder library's recorder (com.czt.mp3recorder.MP3Recorder, customised by
 * the app to implement its IAudioRecorder; not served by any registry). It records with Android's
 * AudioRecord (16 kHz, mono, 16 bit), passes each block through LameUtil to the listener's
 * onRecording and into the file, and reports start and stop.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;
import com.dradenor.evaluate.recorder.IAudioRecorder;
import com.dradenor.evaluate.recorder.OnRecordStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder implements IAudioRecorder {
    static final int SAMPLE_RATE = 16000;
    static final int FRAME_SAMPLES = 320;

    private final File file;
    private volatile boolean recording;
    private volatile int volume;
    private OnRecordStatusListener listener;

    public MP3Recorder(File file) {
        this.file = file;
    }

    @Override
    public void start() throws IOException {
        if (this.recording) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, PCMFormat.PCM_16BIT.getAudioFormat());
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, PCMFormat.PCM_16BIT.getAudioFormat(), Math.max(minSize, FRAME_SAMPLES * 2) * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("AudioRecord not initialized");
        }
        final FileOutputStream out = new FileOutputStream(this.file);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            out.close();
            throw new IOException(e);
        }
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, 32, 7);
        this.recording = true;
        if (this.listener != null) {
            this.listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioRecord, out);
            }
        }, "MP3Recorder").start();
    }

    /** Samples come in real time, as from a microphone (a host's stand-in AudioRecord answers at once). */
    public static void pace(long started, long samples) {
        long due = started + samples * 1000 / SAMPLE_RATE - System.currentTimeMillis();
        if (due > 0) {
            try {
                Thread.sleep(due);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    void record(AudioRecord audioRecord, FileOutputStream out) {
        short[] samples = new short[FRAME_SAMPLES];
        byte[] encoded = new byte[FRAME_SAMPLES * 2 + 7200];
        long started = System.currentTimeMillis();
        long total = 0;
        try {
            while (this.recording) {
                int read = audioRecord.read(samples, 0, samples.length);
                if (read < 0) {
                    break;
                }
                total += read;
                pace(started, total);
                if (read == 0) {
                    continue;
                }
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (long) samples[i] * samples[i];
                }
                this.volume = (int) Math.min(100, Math.sqrt(sum / (double) read) * 100 / 32768 * 4);
                // With the LameUtil in this program, each block written to the file and handed to
                // onRecording is raw 16-bit little-endian PCM. The mp3recorder library's LAME
                // encoder would produce MP3 frames instead. LameUtil.flush also returns 0 here, so
                // nothing is written after the loop ends.
                int length = LameUtil.encode(samples, samples, read, encoded);
                if (length > 0) {
                    out.write(encoded, 0, length);
                    byte[] block = new byte[length];
                    System.arraycopy(encoded, 0, block, 0, length);
                    if (this.listener != null) {
                        this.listener.onRecording(block);
                    }
                }
            }
            int length = LameUtil.flush(encoded);
            if (length > 0) {
                out.write(encoded, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            this.recording = false;
            audioRecord.stop();
            audioRecord.release();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (this.listener != null) {
                this.listener.onStop();
            }
        }
    }

    @Override
    public void stop() {
        this.recording = false;
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    @Override
    public int getVolume() {
        return this.volume;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        this.listener = listener;
    }
}
