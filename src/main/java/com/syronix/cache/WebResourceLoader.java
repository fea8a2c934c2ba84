/*
 * Builds WebView resource responses that stream their body through a pipe. The WebView reads one
 * end while a task on a cached thread pool writes the other. On Lollipop and later, responses
 * carry open CORS headers. The uid used with the cache is read once, when the singleton is
 * created.
 */
package com.syronix.cache;

import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.webkit.WebResourceResponse;

import com.syronix.common.AppConfig;
import com.syronix.log.Logger;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebResourceLoader {
    private static WebResourceLoader instance = new WebResourceLoader();
    /**
     * A cached pool gives each concurrent request its own thread and reuses idle ones.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Set once at class load, so a later uid change in AppConfig is not seen here.
     */
    static long cacheUid;

    private WebResourceLoader() {
        cacheUid = AppConfig.getInstance().getUid();
    }

    public static WebResourceLoader getInstance() {
        return instance;
    }

    public WebResourceResponse createResponse(String mimeType, String encoding, String url, String tag,ResourceReceiver receiver) {
        WebResourceResponse webResourceResponse = null;
        try {
            // 开启一个线程从本地返回数据
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            // Length -1 is AssetFileDescriptor's unknown length, so the stream reads until the
            // write end is closed.
            FileInputStream fileInputStream = new AssetFileDescriptor(
                    pipe[0], 0, -1).createInputStream();


            Map<String, String> mapHeads = new HashMap<>();
            // 允许跨域访问
            mapHeads.put("Access-Control-Allow-Origin", "*");
            // 允许跨域访问带header
            mapHeads.put("Access-Control-Allow-Headers","X-Requested-With");
            // 允许跨域访问方法（POST 及 GET）
            mapHeads.put("Access-Control-Allow-Methods","GET,POST,OPTIONS");
            // 使用inputStream获取数据

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The 200 status and the headers are fixed before any data is read; this
                // constructor exists only from API 21.
                webResourceResponse = new WebResourceResponse(mimeType, encoding, 200, "OK", mapHeads, fileInputStream);
            } else {
                // 使用inputStream获取数据
                webResourceResponse = new WebResourceResponse(mimeType, encoding, fileInputStream);
            }

            // Writing starts after the response is built. AutoCloseOutputStream closes the pipe's
            // write end when the stream is closed, which ends the WebView's read.
            executor.submit(new WebResourceTask(mimeType, encoding, url, new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]), tag, receiver));
        } catch (Exception e) {
            // Any failure, including pipe creation, yields a null response.
            Logger.warn("CacheHybridWebView.requestWebResourceResponse Exceptionurl = [" + url + "]", e);
        }
        return webResourceResponse;
    }


}
