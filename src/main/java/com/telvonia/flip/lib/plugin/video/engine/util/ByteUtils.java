package com.telvonia.flip.lib.plugin.video.engine.util;

import java.nio.charset.Charset;

public class ByteUtils {

    /**
     * The RTC SDK hands uids as signed ints; the server's are unsigned 32-bit numbers.
     */
    public static long toUnsignedLong(int value) {
        return value & 0xFFFFFFFFL;
    }

    public static String readUtf8String(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, offset, length, Charset.forName("UTF-8"));
    }
}
