/*
 * Keeps one offset, server time minus device time; getServerTime adds it to the device clock, and
 * returns the device clock itself until setServerTime is called.
 */
package com.baidu.homework.imsdk.common.time;

/**
 * 记下服务器时间与本机时间的差
 */
public class ServerTimeUtils {

    private static long offset = 0;

    public static void setServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static long getServerTime() {
        return System.currentTimeMillis() + offset;
    }
}
