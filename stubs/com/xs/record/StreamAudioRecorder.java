/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.record;

/** Kept as a type only: BaseSingEngine records through XSAudioRecorder. */
public class StreamAudioRecorder {
}
