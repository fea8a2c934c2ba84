package com.baidu.homework.common.utils;

/**
 * Reports when work begins and then its progress value.
 */
public interface ProgressCallback {

    public void onStart();

    public void onProgress(int progress);
}
