/*
 * Stand-in for the mp3recorder library's LAME binding (native libmp3lame, not served by any
 * registry). It does not compress: "encoding" writes the left channel's samples as 16-bit
 * little-endian PCM into the output buffer, so the recorders and uploaders that call it carry the
 * plain recording.
 */
package com.czt.mp3recorder.util;

public class LameUtil {
    private static int inSampleRate;
    private static int outChannel;

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        inSampleRate = inSamplerate;
        outChannel = inChannel;
    }

    /** Returns the number of bytes written to mp3buf, or -1 when it is too small. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (samples * 2 > mp3buf.length) {
            return -1;
        }
        for (int i = 0; i < samples; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return samples * 2;
    }

    /** Nothing is held back between calls, so there is nothing to flush. */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
        inSampleRate = 0;
        outChannel = 0;
    }
}
