/*
 * Microphone status codes; a status equal to DISABLED, 0, means mute.
 */
package com.telvonia.flip.lib.plugin.video;

public class MicStatus {
    public static int ENABLED = 1;  //开启麦克风

    public static int DISABLED = 0; //关闭麦克风
}
