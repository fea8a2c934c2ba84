/*
 * Helpers for 16-bit PCM audio: they turn a byte buffer into shorts in the device's native byte
 * order, and join two byte arrays.
 */
package com.dradenor.evaluate.utils;

import java.nio.ByteOrder;

public class Utils {
    /**
     * Each pair of bytes becomes one short, so 6 bytes give 3 shorts. With an odd length such as
     * 5, the trailing byte is dropped.
     */
    public static short[] Bytes2Shorts(byte[] buf) {
        short[] ret = new short[buf.length / 2];
        for (int i = 0; i < ret.length; i++) {
            byte[] tmpOrder = new byte[2];
            for (int j = 0; j < 2; j++) {
                tmpOrder[j] = buf[2 * i + j];
            }
            ret[i] = getShort(tmpOrder);
        }
        return ret;
    }

    /**
     * Accepts zero to two bytes and throws on null or more than two. Big-endian {0x12,0x34} and
     * little-endian {0x34,0x12} both give 0x1234, and an empty array gives 0.
     */
    public static short getShort(byte[] buf, boolean bBigEnding) {
        if (buf == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (buf.length > 2) {
            throw new IllegalArgumentException("byte array size > 2 !");
        }
        short r = 0;
        if (bBigEnding) {
            for (int i = 0; i < buf.length; i++) {
                r = (short) (r << 8);
                r |= (buf[i] & 0x00ff);
            }
        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r = (short) (r << 8);
                r |= (buf[i] & 0x00ff);
            }
        }
        return r;
    }

    public static short getShort(byte[] bytes) {
        return Utils.getShort(bytes, ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN);
    }

    /**
     * The result holds all of bt1 followed by all of bt2.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }
}
