/*
 * Stand-in for the SingSound native engine library (libssound, not served by any registry): the
 * calls com/xs/BaseSingEngine.java makes. It does not recognise speech. It keeps the audio that is
 * fed between start and stop, and on stop answers through the registered callback with one JSON
 * result whose scores come from that audio: the share of 20 ms frames (16 kHz, 16 bit, mono) that
 * are louder than silence, 0..100.
 */
package com.tt;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each handle maps to one engine that holds its configs, token, callback and buffered audio, and
 * every map access happens under the class lock. ssound_new returns 0 when the config is not JSON.
 * ssound_start resets the buffer and copies a random 32-character token into the caller's buffer.
 * ssound_feed appends audio. ssound_stop takes the buffer out under the lock and then calls back
 * outside it. Feed, stop or cancel without a running start returns -1.
 */
public class SSound {
    public static final int SSOUND_MESSAGE_TYPE_JSON = 1;
    public static final int SSOUND_MESSAGE_TYPE_BIN = 2;

    /** Frames whose mean absolute sample is above this count as voiced. */
    static final int SILENCE_LEVEL = 500;

    public interface ssound_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    static class Engine {
        JSONObject newCfg;
        JSONObject startCfg;
        String tokenId;
        ssound_callback callback;
        ByteArrayOutputStream audio;
    }

    private static final Map<Long, Engine> engines = new HashMap<Long, Engine>();
    private static long nextHandle = 1;

    public static synchronized long ssound_new(String cfg, Context context) {
        Engine engine = new Engine();
        try {
            engine.newCfg = new JSONObject(cfg);
        } catch (Exception e) {
            return 0;
        }
        long handle = nextHandle++;
        engines.put(handle, engine);
        return handle;
    }

    public static synchronized int ssound_start(long handle, String cfg, byte[] tokenBuffer, ssound_callback callback, Context context) {
        Engine engine = engines.get(handle);
        if (engine == null) {
            return -1;
        }
        try {
            engine.startCfg = new JSONObject(cfg);
        } catch (Exception e) {
            return -1;
        }
        engine.tokenId = UUID.randomUUID().toString().replace("-", "");
        byte[] token = engine.tokenId.getBytes();
        System.arraycopy(token, 0, tokenBuffer, 0, Math.min(token.length, tokenBuffer.length));
        engine.callback = callback;
        engine.audio = new ByteArrayOutputStream();
        return 0;
    }

    public static synchronized int ssound_feed(long handle, byte[] data, int size) {
        Engine engine = engines.get(handle);
        if (engine == null || engine.audio == null) {
            return -1;
        }
        engine.audio.write(data, 0, Math.min(size, data.length));
        return 0;
    }

    public static int ssound_stop(long handle) {
        Engine engine;
        byte[] audio;
        synchronized (SSound.class) {
            engine = engines.get(handle);
            if (engine == null || engine.audio == null) {
                return -1;
            }
            audio = engine.audio.toByteArray();
            engine.audio = null;
        }
        String json = result(engine, audio).toString();
        byte[] bytes = json.getBytes();
        if (engine.callback != null) {
            engine.callback.run(engine.tokenId.getBytes(), SSOUND_MESSAGE_TYPE_JSON, bytes, bytes.length);
        }
        return 0;
    }

    public static synchronized int ssound_cancel(long handle) {
        Engine engine = engines.get(handle);
        if (engine == null) {
            return -1;
        }
        engine.audio = null;
        return 0;
    }

    public static synchronized int ssound_delete(long handle) {
        return engines.remove(handle) == null ? -1 : 0;
    }

    public static void ssound_log(long handle, String message) {
        System.out.println("SSound[" + handle + "] " + message);
    }

    static JSONObject result(Engine engine, byte[] audio) {
        JSONObject json = new JSONObject();
        try {
            json.put("tokenId", engine.tokenId);
            json.put("recordId", engine.tokenId);
            json.put("applicationId", engine.newCfg.optString("appKey"));
            json.put("params", engine.startCfg);
            json.put("eof", 1);
            // A frame is 640 bytes: 320 16-bit samples, which is 20 ms at 16 kHz. A trailing
            // partial frame is dropped, so fewer than 640 bytes gives error 41030. For example,
            // 100 frames with 37 voiced give a score of 37 and a wavetime of 2000.
            int frames = audio.length / 640;
            if (frames == 0) {
                json.put("errId", 41030);
                json.put("error", "no audio data");
                return json;
            }
            int voiced = 0;
            for (int f = 0; f < frames; f++) {
                long sum = 0;
                for (int i = f * 640; i < f * 640 + 640; i += 2) {
                    sum += Math.abs((short) ((audio[i] & 0xff) | (audio[i + 1] << 8)));
                }
                if (sum / 320 > SILENCE_LEVEL) {
                    voiced++;
                }
            }
            int score = voiced * 100 / frames;
            JSONObject fluency = new JSONObject();
            fluency.put("overall", score);
            JSONObject info = new JSONObject();
            info.put("tipId", 0);
            JSONObject result = new JSONObject();
            result.put("overall", score);
            result.put("pron", score);
            result.put("integrity", score);
            result.put("accuracy", score);
            result.put("fluency", fluency);
            result.put("wavetime", frames * 20);
            result.put("systime", 0);
            result.put("info", info);
            json.put("result", result);
            json.put("audioUrl", "");
        } catch (Exception e) {
            // org.json only throws for NaN numbers and null keys, which are not used here.
        }
        return json;
    }
}
