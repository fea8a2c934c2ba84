/*
 * Receives open, close and quality-with-latency notifications forwarded by MessageDispather.
 */
package com.telvonia.flip.lib.lcs;

import com.baidu.homework.imsdk.common.net.ConnectionQuality;

public interface ConnectionListener {
    void onClose();

    void onQualityChanged(ConnectionQuality quality, long time);

    void onOpen();
}
