/*
 * Doubly linked list node pairing a runnable token with a cleanup task; remove unlinks it under
 * the lock shared by the whole list.
 */
package com.baidu.homework.livecommon.widget;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

/**
 * Node attached to Callback
 *
 */
class CallbackNode {
    public CallbackNode(Lock lock, Runnable token) {
        this.token = token;
        this.lock = lock;
        // The cleanup holds only weak references, so it keeps neither the token nor this node
        // alive.
        this.cleanup = new CleanupRunnable(new WeakReference<>(token), new WeakReference<>(this));
    }

    CallbackNode next;
    CallbackNode prev;
    final Runnable token;
    final CleanupRunnable cleanup;
    Lock lock;

    /**
     * Joins prev and next directly and clears this node's own links; a repeated call changes
     * nothing and returns the same cleanup.
     */
    public CleanupRunnable remove() {
        lock.lock();
        try {
            if (prev != null) {
                prev.next = next;
            }

            if (next != null) {
                next.prev = prev;
            }
            prev = null;
            next = null;
        } finally {
            lock.unlock();
        }
        return cleanup;
    }
}
