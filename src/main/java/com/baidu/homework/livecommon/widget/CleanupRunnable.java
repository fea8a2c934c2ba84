/*
 * Runnable that first unlinks its node and then runs the wrapped runnable, reaching both through
 * weak references so either step is skipped once its target has been collected.
 */
package com.baidu.homework.livecommon.widget;

import java.lang.ref.WeakReference;

class CleanupRunnable implements Runnable {
    CleanupRunnable(WeakReference<Runnable> runnableRef, WeakReference<CallbackNode> nodeRef) {
        this.runnableRef = runnableRef;
        this.nodeRef = nodeRef;
    }

    private final WeakReference<Runnable> runnableRef;
    private final WeakReference<CallbackNode> nodeRef;

    public void run() {
        final Runnable r = runnableRef.get();
        final CallbackNode n = nodeRef.get();
        if (n != null) {
            n.remove();
        }
        if (r != null) {
            r.run();
        }
    }
}
