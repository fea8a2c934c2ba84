/*
 * Copies one resource into the given stream. A cache snapshot from WebCacheManager, keyed by url,
 * mime type, encoding and cacheUid, is streamed when present. On a miss, the body is fetched
 * synchronously, written to the stream, then cached. Any IOException is logged and passed to the
 * receiver's onIoError, and the stream is closed either way, so the reader sees its end.
 */
package com.syronix.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.syronix.log.Logger;
import com.syronix.net.ExecuteResult;
import com.syronix.net.OkHttpExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;

/**
 * Writes one resource into the stream that the web view reads: from WebCacheManager's cache when
 * it holds it, else from the network, storing what it got. The stream is closed at the end.
 */
public class WebResourceTask implements Runnable {
    private final String mimeType;
    private final String encoding;
    private final String url;
    private final OutputStream out;
    private final String tag;
    private final ResourceReceiver receiver;

    public WebResourceTask(String mimeType, String encoding, String url, OutputStream out, String tag, ResourceReceiver receiver) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.url = url;
        this.out = out;
        this.tag = tag;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            WebCacheManager manager = WebCacheManager.getInstance();
            DiskLruCache.Snapshot entry = manager.getCacheEntry(this.url, this.mimeType, this.encoding, WebResourceLoader.cacheUid);
            // A snapshot that yields no stream counts as a miss and goes to the network.
            InputStream in = entry == null ? null : manager.readCache(entry);
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB steps, so a cached file is never held whole in memory.
                    while ((n = in.read(buffer)) > 0) {
                        this.out.write(buffer, 0, n);
                    }
                } finally {
                    // Nested finally closes the snapshot even if closing the stream throws.
                    try {
                        in.close();
                    } finally {
                        entry.close();
                    }
                }
            } else {
                // A blocking call; a null or failed result becomes an IOException, so it is
                // handled like a read failure.
                ExecuteResult result = OkHttpExecutor.executeSync(new Request.Builder().url(this.url), 10, 10, this.tag);
                if (result == null || !result.success) {
                    throw new IOException("load failed: " + this.url);
                }
                // The whole body is read into memory so the same bytes can go to the stream and
                // then to the cache.
                byte[] data = result.response.body().bytes();
                this.out.write(data);
                // Caching happens only after the write succeeds; a failed write skips it.
                manager.cacheResponse(this.url, this.mimeType, this.encoding, WebResourceLoader.cacheUid, data);
            }
        } catch (IOException e) {
            Logger.warn("WebResourceTask url = [" + this.url + "]", e);
            if (this.receiver != null) {
                this.receiver.onIoError(this.url, e);
            }
        } finally {
            try {
                // Closing marks the end of data for the reader, even after a failure.
                this.out.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
