/*
 * Drives SingEngine and observes it only through its ResultListener callbacks, which can arrive on
 * engine threads. Events stores each onEnd code in a synchronized list and opens one
 * CountDownLatch per milestone, and tests wait on these with timeouts. readyEngine runs the setup
 * order live tests need: listener, NATIVE server type, init config, createEngine, then wait for
 * onReady. ShadowAudioRecord source providers decide what the recorder reads: a loud constant
 * signal for the scoring path, or a read error. Refusal cases (no engine, no permission, test
 * account on another server) are expected to report an end code without recording.
 */
package com.xs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;

import com.constraint.CoreProvideTypeEnum;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The sing engine's start, record, stop and error paths, with the engine created on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSingEngineTest {

    /**
     * Both fields are replaced in setUp, because latches count down only once and must start fresh
     * for each test.
     */
    Application app;
    Events events;

    static class Events implements BaseSingEngine.ResultListener {
        /**
         * Synchronized because onEnd can run on an engine thread while the test thread reads or
         * clears the list.
         */
        final List<Integer> ends = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch ready = new CountDownLatch(1);
        final CountDownLatch begin = new CountDownLatch(1);
        final CountDownLatch result = new CountDownLatch(1);
        final CountDownLatch recordStop = new CountDownLatch(1);
        final CountDownLatch end = new CountDownLatch(1);
        /**
         * Written by the callback thread before result is counted down; volatile makes the value
         * visible to the test thread.
         */
        volatile JSONObject resultJson;

        public void onBegin() { begin.countDown(); }
        public void onResult(JSONObject msg) { resultJson = msg; result.countDown(); }
        public void onEnd(int code, String message) { ends.add(code); end.countDown(); }
        public void onRecordStop() { recordStop.countDown(); }
        public void onUpdateVolume(int volume) { }
        public void onFrontVadTimeOut() { }
        public void onBackVadTimeOut() { }
        public void onRecordingBuffer(byte[] data, int size) { }
        public void onRecordLengthOut() { }
        public void onReady() { ready.countDown(); }
        public void onPlayCompeleted() { }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        events = new Events();
    }

    /** Every recorded sample at amplitude 8000, so each 20 ms frame counts as voiced. */
    static void loudMicrophone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Fills little-endian 16-bit samples: low byte 0x40 and high byte 0x1f give 0x1f40
                // = 31*256 + 64 = 8000. The loop steps by two and skips a trailing odd byte.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i] = (byte) 0x40;
                    audioData[i + 1] = (byte) 0x1f;
                }
                // Reporting the full requested size means the recorder never sees a short read.
                return sizeInBytes;
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Short-array and direct-buffer reads report success but leave the data untouched;
                // only byte-array reads carry the loud signal.
                return sizeInShorts;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer audioBuffer, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }
        });
    }

    SingEngine readyEngine(String appKey) throws Exception {
        SingEngine engine = new SingEngine(app);
        engine.setListener(events);
        engine.setServerType(CoreProvideTypeEnum.NATIVE);
        // The init config is built from the app key and secret, and it must be set before
        // createEngine reads it.
        engine.setNewCfg(engine.buildInitJson(appKey, "secret"));
        engine.createEngine();
        // The engine is usable only after onReady; the wait gives up after five seconds and fails
        // the test.
        assertTrue("engine ready", events.ready.await(5, TimeUnit.SECONDS));
        return engine;
    }

    @Test
    public void startBeforeTheEngineIsCreatedEndsWith60002() {
        SingEngine engine = new SingEngine(app);
        engine.setListener(events);
        // createEngine was never called, and the code is asserted without any wait, so the 60002
        // end must be reported during start() itself.
        engine.start();
        assertEquals(Collections.singletonList(60002), events.ends);
    }

    @Test
    public void startWithoutRecordPermissionEndsWith70006AndRecordsNothing() throws Exception {
        SingEngine engine = readyEngine("");
        // Clearing drops any end codes from engine creation, so only the code from start is
        // checked.
        events.ends.clear();
        engine.start();
        assertEquals(Collections.singletonList(70006), events.ends);
        // A count still at 1 means onBegin never fired, so recording never began.
        assertEquals(1, events.begin.getCount());
    }

    @Test
    public void recordThenStopDeliversTheResultForTheRequest() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        loudMicrophone();
        SingEngine engine = readyEngine("");
        JSONObject request = new JSONObject().put("coreType", "en.sent.score").put("refText", "Good morning");
        engine.setStartCfg(engine.buildStartJson("student", request));
        engine.start();
        assertTrue("recording began", events.begin.await(5, TimeUnit.SECONDS));
        // About 200 ms of recording, roughly ten 20 ms frames of voiced input, before stop is
        // requested.
        Thread.sleep(200);
        engine.stop();

        assertTrue("result", events.result.await(5, TimeUnit.SECONDS));
        assertTrue(events.recordStop.await(5, TimeUnit.SECONDS));
        JSONObject result = events.resultJson;
        // An eof of 1 marks the final result for the request.
        assertEquals(1, result.getInt("eof"));
        assertEquals("Good morning", result.getJSONObject("params").getJSONObject("request").getString("refText"));
        // buildStartJson always asks for the audio url
        assertEquals(1, result.getJSONObject("params").getJSONObject("request").getInt("attachAudioUrl"));
        // The constant loud input is expected to get the top overall score.
        assertEquals(100, result.getJSONObject("result").getInt("overall"));
        // 44 bytes is the size of a canonical WAV header, so a longer file holds recorded samples.
        assertTrue(new java.io.File(engine.getLastRecordPath()).length() > 44);
    }

    @Test
    public void stopWithoutAudioEndsWithTheEngineError() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Only byte-array reads are overridden, and each one fails with ERROR_INVALID_OPERATION,
        // so no audio ever reaches the engine.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        SingEngine engine = readyEngine("");
        events.ends.clear();
        // A null user id is passed here, unlike the "student" id used in the recording test.
        engine.setStartCfg(engine.buildStartJson(null, new JSONObject().put("coreType", "en.word.score").put("refText", "apple")));
        engine.start();
        assertTrue(events.recordStop.await(5, TimeUnit.SECONDS));
        assertTrue(events.end.await(5, TimeUnit.SECONDS));
        // The first end code must be the engine's 41030, not a permission or creation code.
        assertEquals(Integer.valueOf(41030), events.ends.get(0));
        // The result latch was never counted down, so no result was delivered.
        assertEquals(1, events.result.getCount());
    }

    @Test
    public void testAccountOnAServerOutsideTheTrialEnvironmentIsRefused() throws Exception {
        SingEngine engine = new SingEngine(app);
        engine.setListener(events);
        // No server type is set here; the appKey marks a test account.
        engine.setNewCfg(engine.buildInitJson("t-account", "secret"));
        engine.setTestServerAPI("wss://prod.host.example");
        // With a server outside the trial environment, createEngine reports 70016 at once, which
        // is why the assertion needs no wait.
        engine.createEngine();
        assertEquals(Collections.singletonList(70016), events.ends);
        // Waiting 300 ms confirms that onReady never arrives after the refusal.
        assertFalse(events.ready.await(300, TimeUnit.MILLISECONDS));
    }
}
