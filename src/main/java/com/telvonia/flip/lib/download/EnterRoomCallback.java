/*
 * Receives the outcome of the room-entry checks: the position is ready, or entry failed.
 */
package com.telvonia.flip.lib.download;

public interface EnterRoomCallback {
    void onPositionReady();
    void onEnterFailed();
}
