/*
 * Single no-argument callback invoked when an operation has finished.
 */
package com.baidu.homework.common.photo.core;

/**
 * 业务完成之后的回调接口
 */
public interface CompletionListener {

    public void onComplete();
}
