/*
 * Adapts a Tencent IUiListener to a ShareCallback, forwarding completion, error and cancel; the
 * response object is dropped and only the error's message is passed on.
 */
package com.baidu.homework.common.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQShareListener implements IUiListener {
    final ShareCallback listener;

    QQShareListener(final ShareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Object response) {
        listener.onSuccess();
    }

    @Override
    public void onError(UiError error) {
        listener.onError(error.errorMessage);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }
}
