package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's callback (the SDK is not served): the result of a share.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
