/*
 * Passes each evaluation token id from the sing engine unchanged to the engine callback's
 * onTokenId.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.xs.BaseSingEngine;

class EvalTokenIdListener implements BaseSingEngine.EvalReturnTokenIdCallback {
    final AgoraVideoEngine engine;

    EvalTokenIdListener(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onGetEvalTokenId(String token) {
        engine.callback.onTokenId(token);
    }

}
