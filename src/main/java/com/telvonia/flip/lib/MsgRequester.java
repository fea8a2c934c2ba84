/*
 * Requester that LivePresenter implements to pull a fresh room image on recovery.
 */
package com.telvonia.flip.lib;

import com.telvonia.flip.lib.base.BaseRequester;

public interface MsgRequester extends BaseRequester {
    void recoverFromImage();
}
