/*
 * Receives the outcome of a QQ share: success, an error message, or cancel.
 */
package com.baidu.homework.common.utils;

public interface ShareCallback {
    void onSuccess();
    void onError(String msg);
    void onCancel();
}
