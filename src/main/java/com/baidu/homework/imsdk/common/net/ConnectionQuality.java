package com.baidu.homework.imsdk.common.net;

/**
 * How good the long connection is, from the ping-pong delay.
 */
public enum ConnectionQuality {
    UNKNOWN, EXCELLENT, GOOD, MODERATE, POOR, VERY_POOR
}
