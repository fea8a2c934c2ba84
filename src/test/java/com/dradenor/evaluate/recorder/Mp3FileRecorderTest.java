/*
 * Exercises Mp3FileRecorder, which replays a saved file through the OnRecordStatusListener
 * callbacks as if it were a live recording. When the file does not exist, start throws IOException
 * and isRecording stays false. Otherwise start hands the file on in blocks through onRecording and
 * calls onStop at the end. A CountDownLatch released in onStop lets each test wait up to five
 * seconds for the replay to finish.
 */
package com.dradenor.evaluate.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Evaluating a saved recording: the file replays as blocks, and a missing file fails at start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Mp3FileRecorderTest {

    @Test
    public void aMissingRecordingFailsAtStartAndNothingRuns() {
        Mp3FileRecorder recorder = new Mp3FileRecorder(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.mp3"));
        try {
            recorder.start();
            // Reached only if start returns normally, which would mean a missing file was
            // accepted.
            fail("start must fail without the file");
        } catch (IOException expected) {
            assertFalse(recorder.isRecording());
        }
    }

    @Test
    public void aSavedRecordingReplaysInBlocksThenStops() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "answer.mp3");
        FileOutputStream out = new FileOutputStream(file);
        // 64 KiB of zeros; only the length of the content matters for this test.
        out.write(new byte[64 * 1024]);
        out.close();

        final AtomicInteger blocks = new AtomicInteger();
        final CountDownLatch stopped = new CountDownLatch(1);
        Mp3FileRecorder recorder = new Mp3FileRecorder(file);
        recorder.setOnRecordStatusListener(new OnRecordStatusListener() {
            public void onStart() { }
            public void onRecording(byte[] data) { blocks.incrementAndGet(); }
            public void onStop() { stopped.countDown(); }
        });
        recorder.start();
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        assertFalse(recorder.isRecording());
        assertTrue("whole blocks are handed on before the end", blocks.get() > 0);
        // With all-zero data and the replay over, getVolume reports 0.
        assertEquals(0, recorder.getVolume());
    }

    @Test
    public void theLastBlockCarriesOnlyTheBytesOfTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "answer.mp3");
        byte[] audio = new byte[64 * 1024];
        for (int i = 0; i < audio.length; i++) {
            // Values run from 1 to 251 and are never 0, so zero padding or a shifted block shows
            // up as a mismatch; e.g. index 251 gives 251 % 251 + 1 = 1.
            audio[i] = (byte) (i % 251 + 1);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(audio);
        out.close();

        final ByteArrayOutputStream handed = new ByteArrayOutputStream();
        final CountDownLatch stopped = new CountDownLatch(1);
        Mp3FileRecorder recorder = new Mp3FileRecorder(file);
        recorder.setOnRecordStatusListener(new OnRecordStatusListener() {
            public void onStart() { }
            public void onRecording(byte[] data) { handed.write(data, 0, data.length); }
            public void onStop() { stopped.countDown(); }
        });
        recorder.start();
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        // The blocks joined together must reproduce the file exactly, so the final partial block
        // may carry only the bytes actually read, not a whole buffer.
        assertArrayEquals(audio, handed.toByteArray());
    }
}
