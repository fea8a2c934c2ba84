/*
 * Callback with one no-argument method that signals an operation has finished.
 */
package com.syronix.plugin.bridge;

public interface CompletionCallback {
    void onComplete();
}
