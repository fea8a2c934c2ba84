package com.telvonia.flip.tinker;

/**
 * Called when the patch may be rolled back now.
 */
public interface RollbackCallback {
    void onRollbackRequested();
}
