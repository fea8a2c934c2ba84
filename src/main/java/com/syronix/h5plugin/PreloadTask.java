/*
 * Splits a preload list by file type off the main thread. URLs whose file name counts as a
 * resource are fetched straight into WebCacheManager, unless already stored under their mime type.
 * Other URLs are treated as pages and checked under "text/html". The pages still missing are
 * passed together to WebPreloadService, to be loaded in a WebView.
 */
package com.syronix.h5plugin;

import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;
import com.syronix.cache.ResourceTypeHelper;
import com.syronix.cache.WebCacheManager;
import com.syronix.cache.WebPreloadService;
import com.syronix.common.AppConfig;
import com.syronix.log.Logger;

import java.util.ArrayList;
import java.util.List;

class PreloadTask extends AsyncTask<List<String>, Integer, Void> {
    @Override
    protected Void doInBackground(List<String>... params) {
        ResourceTypeHelper resourceHelper = new ResourceTypeHelper();
        long cacheUid = AppConfig.getInstance().getUid();
        // Only the first list passed to execute is used.
        List<String> cacheLists = params[0];

        int size = cacheLists.size();
        ArrayList<String> fetchLists = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String url = cacheLists.get(i);
            String name = ResourceTypeHelper.getFileName(url);
            boolean isResource = resourceHelper.isResource(name);
            Logger.log("H5Plugin: H5PreloadUtils.PreloadTask.doInBackground index=[" + i + "] url=["
                    + url + "] isResource=[" + isResource + "]");
            if (isResource) {
                String mimeType = ResourceTypeHelper.getMimeType(name);
                if (!WebCacheManager.getInstance().isCached(url, mimeType, "utf-8",cacheUid)) {
                    WebCacheManager.getInstance().cacheUrl(url, mimeType, "utf-8", cacheUid);
                } else {
                    Logger.log("H5Plugin: H5PreloadUtils.PreloadTask [已经缓存过了,不再缓存]");
                }
            } else {
                DiskLruCache.Snapshot entry = WebCacheManager.getInstance().getCacheEntry(url, "text/html", "utf-8",
                        AppConfig.getInstance().getUid());
                if (entry == null) {
                    fetchLists.add(url);
                } else {
                    // A hit only needs closing; the snapshot is otherwise not read.
                    entry.close();
                }
            }
        }

        // The service is started only when at least one page is missing.
        if (fetchLists.size() > 0) {
            WebPreloadService.startPreload(fetchLists);
        }

        return null;
    }
}
