/*
 * Logs each failed stream-service request under the "zego" tag through the engine's logger and
 * does nothing else with the error.
 */
package com.telvonia.flip.lib.plugin.video.room;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

class StreamServiceErrorListener extends NetErrorListener {
    final AgoraVideoEngine engine;

    StreamServiceErrorListener(AgoraVideoEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onErrorResponse(NetError error) {
        engine.logger.logErrorMessage("zego", error.toString());
    }
}
