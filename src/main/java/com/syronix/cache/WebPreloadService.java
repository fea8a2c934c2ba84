/*
 * Warms the cache in a background service by loading pages one at a time in an off-screen
 * CacheHybridWebView set to force caching. startPreload sends the URL list in an intent, and
 * onStart collects it into a queue. enqueueUrls then starts the first load if nothing is loading.
 * When a page finishes or fails to load, the next URL is pulled from the queue. An empty queue
 * releases the WebView. The queue, the idle flag and the WebView are shared by these steps.
 */
package com.syronix.cache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.HybridWebViewClient;
import com.syronix.common.AppConfig;
import com.syronix.log.Logger;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class WebPreloadService extends Service {

    public WebPreloadService() {

    }

    private CacheHybridWebView webView;
    private Queue<String> urlQueue = new LinkedList<>();
    /**
     * True while no page is loading; enqueueUrls starts a load only when it is true.
     */
    private boolean idle = true;

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; work arrives only through started intents.
        return null;
    }

    /**
     * Starts this service to preload the given urls. If a preload is
     * already running, the urls are queued.
     *
     * @param url
     */
    public static void startPreload(ArrayList<String> url) {
        // Only the list extra is set here; onStart also accepts a single URL under "input_url".
        Intent intent = new Intent(AppConfig.getContext(), WebPreloadService.class);
        intent.setAction("com.baidu.homework.livecommon.cache.action.WebPreloadService");
        intent.putExtra("input_url_group", url);
        AppConfig.getContext().startService(intent);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.baidu.homework.livecommon.cache.action.WebPreloadService".equals(action)) {
                final String url = intent.getStringExtra("input_url");
                // A single URL goes into the list first, so it is loaded before the group's URLs.
                final ArrayList<String> group = (ArrayList<String>) intent.getSerializableExtra("input_url_group");
                ArrayList<String> list = new ArrayList<String>();
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
                if (group != null && group.size() > 0) {
                    list.addAll(group);
                }
                enqueueUrls(list);
            }
        }
    }

    /**
     * URLs are appended in order, and duplicates are kept and loaded again.
     */
    private void enqueueUrls(ArrayList<String> url) {
        Logger.log("WebPreloadService.handleActionPreload url = [" + url + "]");
        if (url != null && url.size() > 0) {
            int size = url.size();
            for (int i = 0; i < size; i++) {
                this.urlQueue.offer(url.get(i));
            }
        }
        ensureWebView();

        // idle is false while a page is loading. New URLs then only join the queue and are picked
        // up by loadNextUrl. With nothing queued, idle stays true.
        if (idle && !urlQueue.isEmpty()) {
            String targetUrl = urlQueue.poll();
            webView.loadUrl(targetUrl);
            idle = false;
        }
    }

    private void ensureWebView() {
        if (webView == null) {
            webView = new CacheHybridWebView(getApplication());
            webView.preloadMode = true;
            // Network images are allowed, so a page's images are requested along with it.
            webView.getSettings().setBlockNetworkImage(false);
            webView.setCacheStrategy(WebCacheManager.CacheStrategy.FORCE); // force cache
            webView.setPageStatusListener(new HybridWebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    Logger.log("WebPreloadService.onPageFinished");
                    // Both success and error advance the queue, so one failing URL does not stall
                    // the rest.
                    loadNextUrl("page finished");
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);

                    Logger.log("WebPreloadService.onReceivedError errorCode=[" + errorCode
                            + "] description=[" + description + "] failingUrl=[" + failingUrl + "]");
                    loadNextUrl("receive error");
                }
            });
        }
    }

    private void loadNextUrl(String reason) {
        Logger.log("WebPreloadService.gotoNext from=[" + reason + "]");
        if (!urlQueue.isEmpty()) {
            // element peeks at the head for the log; poll then removes that same head.
            String targetUrl = urlQueue.element();
            Logger.log("WebPreloadService.cacheNext url=[" + targetUrl + "]");
            ensureWebView();
            webView.loadUrl(urlQueue.poll());

        } else {
            // An empty queue ends the run: the WebView is released and idle is reset, so the next
            // enqueue creates a fresh WebView.
            release();
        }

    }

    public void release() {
        Logger.log("WebPreloadService.release");

        if (webView != null) {
            webView.release();
            webView = null;
        }
        idle = true;


        if (this.urlQueue != null && !this.urlQueue.isEmpty()) {
            this.urlQueue.clear();
            this.urlQueue = null;
        }
    }

}
