/*
 * Wraps one OkHttp WebSocket. connect() builds the request from the url, query params and headers,
 * then blocks the caller until OkHttp reports open or failure, or the timeout runs out. The
 * anonymous listener updates the shared state and fans text, binary, close and failure events out
 * to the registered listeners. disconnect() marks the close as the client's own so listeners can
 * tell it from a remote close, and sendText writes through the current socket.
 */
package com.baidu.homework.imsdk.common.net.core.socketclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One long connection (a WebSocket over OkHttp). connect() blocks until the handshake ends and
 * throws WebSocketException when it fails; events then go to the listeners.
 */
public class WebSocketClient {
    private final OkHttpClient client;
    private final String url;
    private final int timeout;
    /**
     * Insertion-ordered, so headers go out in the order they were added.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Add listeners before connect(), because this list is read from OkHttp's callback threads
     * without locking.
     */
    private final List<WebSocketMessageListener> listeners = new ArrayList<WebSocketMessageListener>();
    private String queryParams;
    /**
     * volatile because OkHttp's callback threads write it while the connecting thread and others
     * read it.
     */
    private volatile WebSocketState state = WebSocketState.CREATED;
    private WebSocket socket;
    /**
     * Set by disconnect() and never cleared; onClosed reports a close as remote only while this is
     * false.
     */
    private volatile boolean closedByClient;

    WebSocketClient(OkHttpClient client, String url, int timeout) {
        this.client = client;
        this.url = url;
        this.timeout = timeout;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addListener(WebSocketMessageListener listener) {
        listeners.add(listener);
    }

    /** Extra query params ("a=1&b=2"), appended to the url. */
    public void setQueryParams(String queryParams) {
        this.queryParams = queryParams;
    }

    public WebSocketState getState() {
        return state;
    }

    public boolean isOpen() {
        return state == WebSocketState.OPEN;
    }

    public void connect() throws WebSocketException {
        String target = url;
        if (queryParams != null && queryParams.length() > 0) {
            // Drops a leading & and picks the joiner by whether the url already has a query. A url
            // ending "?x=1" with "&a=1" gives "?x=1&a=1", and a url without "?" gets "?a=1".
            String params = queryParams.startsWith("&") ? queryParams.substring(1) : queryParams;
            target = url + (url.contains("?") ? "&" : "?") + params;
        }
        Request.Builder builder;
        try {
            // An unparsable url leaves the client CLOSED and surfaces as WebSocketException
            // instead of IllegalArgumentException.
            builder = new Request.Builder().url(target);
        } catch (IllegalArgumentException e) {
            state = WebSocketState.CLOSED;
            throw new WebSocketException("bad url: " + target, e);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        final CountDownLatch handshake = new CountDownLatch(1);
        // One-slot array so the callback can hand the failure back to this thread; the latch's
        // countDown makes the write visible after await.
        final Throwable[] failure = new Throwable[1];
        // Set before newWebSocket because callbacks may fire on another thread as soon as it is
        // called.
        state = WebSocketState.CONNECTING;
        socket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // OPEN is set before the latch is released, so connect() sees it in its final
                // check.
                state = WebSocketState.OPEN;
                handshake.countDown();
                for (WebSocketMessageListener listener : listeners) {
                    listener.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (WebSocketMessageListener listener : listeners) {
                    listener.onText(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                for (WebSocketMessageListener listener : listeners) {
                    listener.onBinary(bytes.toByteArray());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                state = WebSocketState.CLOSING;
                // Answers the server's close with the same code and reason to finish the closing
                // handshake.
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                state = WebSocketState.CLOSED;
                for (WebSocketMessageListener listener : listeners) {
                    // The third argument is true unless disconnect() was called.
                    listener.onClosed(code, reason, !closedByClient);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Listeners hear of a failure only if the socket had opened, or while a
                // server-started close was in progress. A handshake failure is reported by
                // connect() throwing instead.
                boolean wasOpen = state == WebSocketState.OPEN
                        || (state == WebSocketState.CLOSING && !closedByClient);
                state = WebSocketState.CLOSED;
                failure[0] = t;
                handshake.countDown();
                if (wasOpen) {
                    for (WebSocketMessageListener listener : listeners) {
                        listener.onFailure();
                    }
                }
            }
        });
        try {
            // The timeout is in milliseconds; when it runs out, the pending socket is cancelled
            // and connect() throws.
            if (!handshake.await(timeout, TimeUnit.MILLISECONDS)) {
                socket.cancel();
                state = WebSocketState.CLOSED;
                throw new WebSocketException("connect timeout", null);
            }
        } catch (InterruptedException e) {
            socket.cancel();
            state = WebSocketState.CLOSED;
            throw new WebSocketException("interrupted", e);
        }
        // A failure that arrives after open but before this check leaves the state CLOSED, so
        // connect() throws here even though listeners also got onFailure.
        if (failure[0] != null && state != WebSocketState.OPEN) {
            throw new WebSocketException(String.valueOf(failure[0].getMessage()), failure[0]);
        }
    }

    public void disconnect() {
        if (socket != null) {
            // Marked before close() so the resulting onClosed reports a local close.
            closedByClient = true;
            state = WebSocketState.CLOSING;
            // 1000 is the normal-closure code; if connect() has never run, this method does
            // nothing.
            socket.close(1000, "disconnect");
        }
    }

    public boolean sendText(String text) {
        // Returns false before connect(); otherwise OkHttp's send returns false when the socket is
        // closing or its outgoing queue is full.
        return socket != null && socket.send(text);
    }
}
