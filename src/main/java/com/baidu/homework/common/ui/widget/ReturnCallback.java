package com.baidu.homework.common.ui.widget;

/**
 * The answer of a bridge call as ActionListener hands it on: the same page function.
 */
public class ReturnCallback extends JsCallback {
    public ReturnCallback(JsCallback callback) {
        super(callback.getCallbackId(), callback.getWebView());
    }
}
