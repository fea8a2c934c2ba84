/*
 * Sends messages through a WeakCallbackHandler that reaches its Handler.Callback only weakly,
 * while this object keeps the callback strongly, so the callback lives at least as long as this
 * SafeHandler. The no-argument form uses the current thread's looper with no callback, so its
 * messages are dropped.
 */
package com.baidu.homework.livecommon.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    private Lock lock = new ReentrantLock();
    /**
     * Head of a list of CallbackNodes that share the lock; it carries no token.
     */
    final CallbackNode sentinel = new CallbackNode(lock, null);
    private final Handler.Callback callback;
    private final WeakCallbackHandler handler;

    public SafeHandler() {
        this.callback = null;
        handler = new WeakCallbackHandler();
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        handler = new WeakCallbackHandler(looper, new WeakReference<>(callback));
    }

    public final boolean sendMessage(Message obtain) {
        return handler.sendMessage(obtain);
    }

    public final boolean sendEmptyMessage(int msg) {
        return handler.sendEmptyMessage(msg);
    }

    public final boolean sendEmptyMessageDelayed(int msg, long delayMills) {
        return handler.sendEmptyMessageDelayed(msg, delayMills);
    }



}
