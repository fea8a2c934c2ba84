/*
 * Plays back an existing file as if it were live audio capture: start() launches a reader thread
 * that reads the file in large blocks and passes each block to the listener's onRecording. The
 * thread ends either when stop() clears the shared volatile isRecording flag or when a read
 * returns fewer bytes than the computed buffer size. The audio-format constants are used only to
 * size the read buffer through AudioRecord.getMinBufferSize, and nothing is captured from a
 * microphone. Listener callbacks from the loop run on the reader thread, while the onStop from
 * stop() runs on the caller's thread.
 */
package com.dradenor.evaluate.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.czt.mp3recorder.PCMFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class Mp3FileRecorder implements IAudioRecorder{

    static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    private static final int DEFAULT_SAMPLING_RATE = 16000;
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int FRAME_COUNT = 160;
    /**
     * Written by start(), stop() and the reader thread, and volatile so the reader's loop test
     * sees a stop() from another thread on its next pass.
     */
    volatile boolean isRecording;
    File mp3File;

    OnRecordStatusListener mOnRecordStatusListener;

    public Mp3FileRecorder(File mp3File) {
        this.mp3File = mp3File;
    }

    @Override
    public void start() throws IOException{
        // A null or missing file fails here before any thread starts, and calling start() again
        // while a reader is running does nothing.
        if(mp3File == null || !mp3File.exists()){
            throw new IOException("evaluate file not exist!");
        }
        if (!isRecording) {
            isRecording = true;
            new Thread(new LocalFileReadTask(this)).start();
        }
    }

    @Override
    public void stop(){
        isRecording = false;
        if(mOnRecordStatusListener != null){
            mOnRecordStatusListener.onStop();
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public int getVolume() {
        // Always 0, since no level is measured from file data.
        return 0;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener onRecordStatusListener) {
        this.mOnRecordStatusListener = onRecordStatusListener;
    }

    private static class LocalFileReadTask implements Runnable{

        final Mp3FileRecorder recorder;

        LocalFileReadTask(Mp3FileRecorder recorder){
            this.recorder = recorder;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                FileInputStream fileInputStream = new FileInputStream(recorder.mp3File);

                int bufferSize =  AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE,
                        DEFAULT_CHANNEL_CONFIG,
                        DEFAULT_AUDIO_FORMAT.getAudioFormat());

                int bytesPerFrame = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
                // Worked example with assumed values: a 1300-byte buffer at 2 bytes per frame
                // gives 650 frames, 650 % 160 = 10, so 150 frames are added to reach 800, and
                // bufferSize becomes 1600.
                int frameSize = bufferSize / bytesPerFrame;
                // round the frame count up to a multiple of FRAME_COUNT
                if (frameSize % FRAME_COUNT != 0) {
                    frameSize += (FRAME_COUNT - frameSize % FRAME_COUNT);
                    bufferSize = frameSize * bytesPerFrame;
                }

                // The array is larger than bufferSize, and each read may fill all of it: with
                // bufferSize 1600 it holds (int)(2 * 1600 * 1.25 + 7200) = 11200 bytes.
                byte[] byteData = new byte[(int) (2 * bufferSize * (1.0d + 0.25d) + 7200)];

                while (recorder.isRecording) {
                    try {
                        int lenByte = fileInputStream.read(byteData);
                        // A read shorter than bufferSize, including -1 at end of file, clears the
                        // flag and reports onStop, and the bytes from that short read are not
                        // passed to onRecording.
                        if(lenByte < bufferSize) {
                            recorder.isRecording = false;
                            if(recorder.mOnRecordStatusListener != null){
                                recorder.mOnRecordStatusListener.onStop();
                            }
                            continue;
                        }
                        if(recorder.mOnRecordStatusListener != null){
                            // Only the lenByte bytes that were read are passed on.
                            recorder.mOnRecordStatusListener.onRecording(lenByte == byteData.length
                                    ? byteData : Arrays.copyOf(byteData, lenByte));
                        }

                    } catch (IOException e) {
                        // A read error is only logged, and because isRecording stays true the loop
                        // reads again.
                        e.printStackTrace();
                    }
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                // If the file cannot be opened, the thread clears the flag and reports onStop
                // without reading anything.
                e.printStackTrace();
                recorder.isRecording = false;
                if(recorder.mOnRecordStatusListener != null){
                    recorder.mOnRecordStatusListener.onStop();
                }
            }

        }
    }
}
