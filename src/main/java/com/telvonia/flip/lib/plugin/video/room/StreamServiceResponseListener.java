/*
 * Handles a stream-service reply: it logs the reply under the "zego" tag and, unless skipHandling
 * was set at construction, passes it with the owning engine to
 * AgoraVideoEngine.handleStreamService.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInStreamService;

class StreamServiceResponseListener extends NetResponseListener {
    final boolean skipHandling;
    final AgoraVideoEngine engine;

    StreamServiceResponseListener(AgoraVideoEngine engine, boolean skipHandling) {
        this.engine = engine;
        this.skipHandling = skipHandling;
    }

    @Override
    public void onResponse(Object response) {
        // Casts to FlippedClassInStreamService; a response of any other type throws
        // ClassCastException here.
        handleResponse((FlippedClassInStreamService) response);
    }

    /**
     * Can also be called directly with a typed reply, which skips the cast.
     */
    public void handleResponse(FlippedClassInStreamService flippedClassInStreamService) {
        engine.logger.logWithTag("zego", flippedClassInStreamService.toString());
        if (!skipHandling) {
            AgoraVideoEngine.handleStreamService(engine, flippedClassInStreamService);
        }
    }
}
