package com.baidu.homework.common.utils;

/**
 * Reports the end of a share: success, or an error code.
 */
public interface ProgressCallback {

    public void onSuccess();

    public void onError(int progress);
}
