package com.dradenor.evaluate.recorder;

/**
 * 持续接收pcm数据的监听
 */
public interface IPcmRecorderListener {
}
