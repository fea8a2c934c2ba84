/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.res;

public class NativeResource {
    /** Name of the voice-activity-detection resource in the app's assets. */
    public static String vadResourceName = "vad.0.1.bin";
}
