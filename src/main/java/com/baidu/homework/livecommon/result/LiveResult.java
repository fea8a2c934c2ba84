package com.baidu.homework.livecommon.result;

/**
 * The outcome of a live room event, handed to its listener.
 */
public class LiveResult {
}
