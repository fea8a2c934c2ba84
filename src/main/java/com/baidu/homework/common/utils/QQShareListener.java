package com.baidu.homework.common.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Adapts Tencent UI callbacks to ShareCallback. The listener must be non-null because every
 * callback calls it directly. onError passes only the error message.
 */
final class QQShareListener implements IUiListener {
    final ShareCallback listener;

    QQShareListener(final ShareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object arg0) {
        listener.onSuccess();
    }

    @Override
    public void onError(UiError arg0) {
        String msg = arg0.errorMessage;
        listener.onError(msg);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
