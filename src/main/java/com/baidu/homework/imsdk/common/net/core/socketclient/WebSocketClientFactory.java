package com.baidu.homework.imsdk.common.net.core.socketclient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

/**
 * Makes WebSocketClients (over OkHttp); an SSLContext, when set, is used for wss.
 */
public class WebSocketClientFactory {
    private SSLContext sslContext;

    public void setSSLContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    /** timeout: the connect timeout in ms. */
    public WebSocketClient createSocket(String url, int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS);
        if (sslContext != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory());
        }
        return new WebSocketClient(builder.build(), url, timeout);
    }
}
