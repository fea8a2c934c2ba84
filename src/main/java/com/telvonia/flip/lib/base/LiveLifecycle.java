/*
 * Connection listener extended with enter, leave and reset callbacks.
 */
package com.telvonia.flip.lib.base;

import com.telvonia.flip.lib.lcs.ConnectionListener;

public interface LiveLifecycle extends ConnectionListener {
    void onEnter();
    void onLeave();

    void onReset();
}
