package com.baidu.homework.livecommon.voice;

import java.io.File;

/**
 * 课堂测试的评测回调: 结果带分数、原始结果、录音 id 和录音文件
 */
public interface SpeechListener {

    void onReady();

    void onStart();

    void onStop();

    void onFlush();

    void onFlushStop();

    void onChange(int state);

    void onVolume(int state, int volume);

    void onFailed(int state, String msg);

    void onResult(int state, int score, String msg, String recordId, File wavFile);
}
