/*
 * Keeps one process-wide RtcEngineManager that owns at most one AudioEngineThread at a time. Its
 * instance methods are synchronized, so creating, reading and ending the thread cannot interleave.
 * getEngine returns null before initEngine and after destroy.
 */
package com.telvonia.flip.lib.plugin.video.engine;

import com.baidu.homework.livecommon.LiveCommon;
import com.telvonia.flip.lib.plugin.video.engine.core.AudioEngineThread;

public class RtcEngineManager {
    private static RtcEngineManager engine = new RtcEngineManager();
    private AudioEngineThread engineWrapper;

    public static synchronized RtcEngineManager getInstance() {
        if (engine == null) {
            engine = new RtcEngineManager();
        }
        return engine;
    }

    public synchronized void initEngine() {
        // Repeat calls do nothing while a thread exists; waitForInit runs before this call
        // returns.
        if (engineWrapper == null) {
            engineWrapper = new AudioEngineThread(LiveCommon.getApplication());
            engineWrapper.start();
            engineWrapper.waitForInit();
        }
    }

    public synchronized AudioEngineThread getEngine() {
        return engineWrapper;
    }

    /**
     * Ends the engine thread; the next initEngine starts a new one.
     */
    public synchronized void destroy() {
        if (engineWrapper != null) {
            engineWrapper.exit();
            engineWrapper = null;
        }
    }
}
