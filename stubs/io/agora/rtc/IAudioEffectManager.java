/*
 * Stand-in for the Agora RTC SDK 2.x/3.x (io.agora.rtc; the served 4.x has another API). A device
 * and renderer SDK: only the members the app calls. Joining and leaving report back to the event
 * handler on the main thread, as the SDK does; no audio or video leaves the device.
 */
package io.agora.rtc;

public class IAudioEffectManager {
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
        return 0;
    }

    public int pauseEffect(int soundId) {
        return 0;
    }

    public int resumeEffect(int soundId) {
        return 0;
    }

    public int stopEffect(int soundId) {
        return 0;
    }

    public int pauseAllEffects() {
        return 0;
    }

    public int resumeAllEffects() {
        return 0;
    }

    public int stopAllEffects() {
        return 0;
    }
}
