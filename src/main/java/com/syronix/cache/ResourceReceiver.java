package com.syronix.cache;

import java.io.IOException;

/**
 * Told when a resource that a WebResourceTask serves can be had neither from the cache nor from
 * the network.
 */
public interface ResourceReceiver {
    void onIoError(String url, IOException e);
}
