package com.syronix.net;

import android.net.Uri;
import android.text.TextUtils;

import com.syronix.net.httpdns.HttpDnsResolver;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor of HttpClientHolder's client: passes each call on; preResolve looks a host up
 * ahead of its first request, off the calling thread.
 */
class HttpWrapInterceptor implements Interceptor {
    private final HttpClientHolder holder;

    HttpWrapInterceptor(HttpClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    void preResolve(String address) {
        final String host = address == null ? null : Uri.parse(address).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpDnsResolver.resolve(host);
            }
        }, "http-dns-pre-resolve").start();
    }
}
