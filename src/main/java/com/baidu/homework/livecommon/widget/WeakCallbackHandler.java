/*
 * Handler that passes each message to a Handler.Callback reached through a weak reference,
 * dropping the message when no reference was given or the callback has been collected. The
 * no-argument constructor binds to the current thread's looper and gives no callback.
 */
package com.baidu.homework.livecommon.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler which holds a weak reference to the callback.
 *
 */
class WeakCallbackHandler extends Handler {


    WeakCallbackHandler() {
        this.callbackRef = null;

    }

    WeakCallbackHandler(Looper looper, WeakReference<Handler.Callback> callbackRef) {
        super(looper);
        this.callbackRef = callbackRef;
    }

    private final WeakReference<Handler.Callback> callbackRef;

    public void handleMessage(Message msg) {
        if (callbackRef != null) {
            Handler.Callback c = this.callbackRef.get();
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    }
}
