/*
 * Caches fetched web resources on disk in a "webcache" folder, keyed by an MD5 of the mime type,
 * encoding, user uid and URL. Lookups go through getCacheEntry, which returns an open snapshot
 * that the caller must close; readCache turns that snapshot into a stream of the stored bytes.
 * Entries are written either from bytes already in hand (cacheResponse) or by an asynchronous
 * OkHttp fetch (cacheUrl, cacheUrlWithTag) whose whole body is stored. Reads and writes first
 * check the static initialized flag. A read or write attempted before initialization triggers init
 * and gives up on that call.
 */
package com.syronix.cache;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.PreferenceStore;
import com.syronix.common.H5PluginPreference;
import com.syronix.log.Logger;
import com.syronix.net.ExecutorCallback;
import com.syronix.net.OkHttpExecutor;
import com.syronix.stat.StatParam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加载资源类
 */
public class WebCacheManager {
    /**
     * Created at class load, so the constructor and its first init attempt run on first use of the
     * class.
     */
    private static final WebCacheManager instance = new WebCacheManager();
    /**
     * Static and shared; set true only after DiskLruCache.open succeeds, and set back to false
     * when open fails or flush finds the cache closed.
     */
    public static boolean initialized = false;
    /**
     * Public, static and mutable, so a write from any caller changes the strategy seen by all.
     */
    public static CacheStrategy cacheStrategy = CacheStrategy.NO_CACHE;//缓存策略
    /**
     * Null until open succeeds; every use checks that it is non-null and not closed.
     */
    DiskLruCache diskLruCache;
    /**
     * Read from preferences in both the constructor and init; H5PreloadUtils.setCacheUsePath
     * writes that preference.
     */
    private boolean usePath;

    /**
     * 缓存策略
     */
    public enum CacheStrategy {
        NORMAL,
        FORCE,
        NO_CACHE,
    }

    public static WebCacheManager getInstance() {
        return instance;
    }

    private WebCacheManager() {
        usePath = PreferenceStore
                .getBoolean(H5PluginPreference.H5_CACHE_USE_PATH);
        if (!initialized)
            init();
    }

    /**
     * Synchronized so that concurrent first calls from readCache, writeCache and the fetch
     * callback open the cache at most once. A failed open leaves initialized false, so the next
     * caller retries.
     */
    public synchronized void init() {
        if (initialized) {
            Logger.log("WebCacheManager.init [has init]");
        } else {
            Logger.log("WebCacheManager.init ");
            usePath = PreferenceStore
                    .getBoolean(H5PluginPreference.H5_CACHE_USE_PATH);
            // Lives under the app's cache directory, which Android may clear when storage runs
            // low.
            File cacheDir = new File(AppContext.getApplication()
                    .getCacheDir().getPath(), "webcache");
            if (!cacheDir.exists()) {
                // noinspection ResultOfMethodCallIgnored
                cacheDir.mkdirs();
            }
            try {
                // App version 1 and one value per entry, so every writer and reader uses index 0.
                // The size cap is 1073741824 bytes (1 GiB); beyond it DiskLruCache evicts the
                // least recently used entries.
                diskLruCache = DiskLruCache.open(cacheDir, 1, 1, 1073741824L);
                initialized = true;
            } catch (Exception e) {
                Logger.error("WebCacheManager.init Exception:",e);
                e.printStackTrace();
                initialized = false;
            }
        }
    }

    /**
     * Writes pending journal state to disk. If the cache has been closed, it marks the manager
     * uninitialized so that the next read or write reopens it through init.
     */
    public void flush() {
        if (!initialized) {
            return;
        }
        if (diskLruCache != null && !diskLruCache.isClosed()) {
            try {
                diskLruCache.flush();
                Logger.log("WebCacheManager.flush ");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            initialized = false;
        }
    }


    /**
     * Returns an open snapshot, or null on a miss, a read error or an uninitialized cache. A
     * non-null result holds open streams and must be closed by the caller, as isCached and
     * PreloadTask do.
     */
    public DiskLruCache.Snapshot getCacheEntry(String url, String mimeType, String encoding, long cacheUid) {
        long startTime = System.currentTimeMillis();
        String key = buildKey(url, mimeType, encoding, cacheUid);
        return  findEntry(url, mimeType, encoding, cacheUid, startTime, key);
    }

    /**
     * 判断是否已经缓存
     *
     * @param url      网页url
     * @param mimeType 文件类型
     * @param encoding 编码
     * @param cacheUid 用户uid
     */
    private DiskLruCache.Snapshot findEntry(String url, String mimeType, String encoding, long cacheUid, long startTime, String key) {
        DiskLruCache.Snapshot cacheEntry = null;
        // Does not initialize the cache; when initialized is false the lookup falls straight
        // through to the miss log.
        if (initialized) {
            if (diskLruCache != null && !diskLruCache.isClosed()) {
                try {
                    cacheEntry = diskLruCache.get(key);
                } catch (IOException e) {
                    Logger.error("WebCacheManager.has.IOException ", e);
                }
                if (cacheEntry != null) {
                    return cacheEntry;
                }
            }
        }

        // Only misses are logged, with the elapsed time, the thread and the key's inputs.
        String threadId = String.format(";threadInfo %s[%s];", Thread.currentThread().getName(), Thread.currentThread().getId());
        Logger.log(threadId + "  WebCacheManager.has [ false ] ,usetimes=" + (System.currentTimeMillis() - startTime)
                + "key = [" + key + "], uid = [" + cacheUid + "]" + ", mimeType = [" + mimeType + "], encoding = [" + encoding + "]" + ", url = [" + url + "]");
        return cacheEntry;
    }

    /**
     * Returns the lowercase hex of the MD5 digest, always 32 characters for its 16 bytes; getBytes
     * uses the platform default charset.
     */
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5bytes = md.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < md5bytes.length; i++) {
                // OR-ing 0x100 and then dropping the first digit pads each byte to two digits.
                // Byte 0x0a gives 0x10a, then "10a", then "0a". Byte -1 masks to 0xff, giving
                // "1ff" and then "ff".
                result.append(Integer.toHexString((0x000000FF & md5bytes[i]) | 0x100).substring(1));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected in
            // practice.
            throw new RuntimeException(e);
        }
    }


    /**
     * Empty or null mime type and encoding become the literal words "mimeType" and "encoding". For
     * "text/html", "utf-8", uid 42 and "/a-hycache.html?t=1", the hashed text is
     * "key_text/html_utf-8_42_url=/a-hycache.html". The same URL under another mime type or uid
     * therefore gets a separate entry.
     */
    private String buildKey(String url, String mimeType, String encoding, long cacheUid) {
        url = normalizeUrl(url);
        return md5(String.format("key_%s_%s_%d_url=%s",
                TextUtils.isEmpty(mimeType) ? "mimeType" : mimeType,
                TextUtils.isEmpty(encoding) ? "encoding" : encoding,
                cacheUid,
                url));
    }

    /**
     * 通过url去除多余的param值
     *
     * @param url         原始url
     * @return 去除多余的param值的url
     */
    public String normalizeUrl(String url) {
        // Drops the query only for paths ending in "-hycache.html". "/a-hycache.html?v=2" becomes
        // "/a-hycache.html", while "/a.js?v=2" is kept whole, so its query changes the key.
        String path = stripQuery(url);

        if (!TextUtils.isEmpty(path) && path.endsWith("-hycache.html")) {
            return path;
        } else {
            return url;
        }
    }

    private String stripQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Keeps the text before the first "?"; a URL without "?" comes back unchanged, and
            // empty input passes through.
            url = url.split("\\?")[0];
        }
        return url;
    }

    /**
     * 判断是否已经缓存
     *
     * @param url      网页url
     * @param mimeType 文件类型
     * @param encoding 编码
     * @param cacheUid 用户uid
     */
    public boolean isCached(String url, String mimeType, String encoding, long cacheUid) {
        // Performs the same disk lookup as getCacheEntry; the entry itself is closed.
        DiskLruCache.Snapshot entry = getCacheEntry(url, mimeType, encoding, cacheUid);
        // Closing right away releases the snapshot's streams; only the entry's existence is
        // reported.
        if (entry != null) {
            entry.close();
            return true;
        }
        return false;
    }

    /**
     * 缓存url
     *
     * @param url      需要缓存的网页url
     * @param mimeType 文件类型
     * @param encoding 编码
     * @param cacheUid 用户uid
     */
    public void cacheUrl(String url, String mimeType, String encoding, long cacheUid) {
        // Goes through the asynchronous fetch, so the entry exists only after the response has
        // arrived and been written.
        cacheUrlWithTag(url, mimeType, encoding, cacheUid, "");
    }

    public void cacheUrlWithTag(String url, String mimeType, String encoding, long cacheUid, String tag) {
        // The key is built from the caller's URL before fetching, so later lookups must use the
        // same mime type, encoding and uid to find it.
        putCache(url, cacheUid, buildKey(url, mimeType, encoding, cacheUid), tag);
    }

    private void putCache(String url, long cacheUid, String key, String tag){
        Logger.log("WebCacheManager.put url = [" + url + "]");
        fetchAndCache(url, cacheUid, key, tag);
    }

    /**
     * Stores bytes the caller already holds, synchronously on the calling thread.
     */
    public void cacheResponse(String url, String mimeType, String encoding, long cacheUid, byte[] result) {
        String key = buildKey(url, mimeType, encoding, cacheUid);
        writeCache(url, cacheUid, result, key);
    }

    private void writeCache(String url, long cacheUid, byte[] result, String key){
        // On an uninitialized cache this call only triggers init; the given bytes are not stored.
        if (!initialized) {
            Logger.log("WebCacheManager.onResponse call = [成功,但是diskLruCache没有初始化], diskLruCache = [" + diskLruCache + "]");
            init();
        } else if (diskLruCache == null || diskLruCache.isClosed()) {
            Logger.log("WebCacheManager.onResponse call = [成功,但是diskLruCache有问题,不能存], diskLruCache = [" + diskLruCache + "]");
        } else {
            DiskLruCache.Editor edit = null;
            try {
                // DiskLruCache returns null from edit while another edit of the same key is open;
                // the write is then skipped without error.
                edit = diskLruCache.edit(key);
                if (edit != null) {
                    OutputStream outputStream = edit.newOutputStream(0);
                    try {
                        outputStream.write(result);
                    } finally {
                        outputStream.close();
                    }
                    // Commit publishes the value; until then, readers still see the previous
                    // entry, if any.
                    edit.commit();
                }
            } catch (Throwable e) {
                Logger.error("WebCacheManager.put.Exception http成功,但是diskLruCache缓存失败 key = [" + key + "], data = [" + result + "]", e);

                // Failures are reported as a stat event with the URL, the uid and the current
                // course and lesson ids.
                StatParam statParam = StatParam.buildStatParam();
                StatManager.trackEventWithParams("LIVE_H5PAGE_CACHE_FILE_FAILURE", "url", url,
                        "reason", "write file to cache fail:\n" + e.getMessage(),
                        "uid", "" + cacheUid
                        , "courseId", "" + statParam.courseId
                        , "lessonId", "" + statParam.lessonId);

                e.printStackTrace();
                try {
                    if (edit != null) {
                        // The editor is aborted when anything in the write throws.
                        edit.abort();
                    }
                } catch (IOException abortError) {
                    abortError.printStackTrace();
                }
            }
        }

    }

    private void fetchAndCache(final String url, final long cacheUid, final String key, final String tag) {
        // Asynchronous: the caller returns before the request finishes, and a failed request is
        // only logged and tracked.
        OkHttpExecutor.executeAsync(new Request.Builder().url(url), 10, 10, new ExecutorCallback() {

            @Override
            public void handleFailure(Call call, IOException e) {
                final String threadId = String.format(";threadInfo %s[%s];", Thread.currentThread().getName(), Thread.currentThread().getId());
                Logger.error(threadId + "WebCacheManager.onFailure.Exception call = [失败] url=" + url, e);

                e.printStackTrace();
                StatParam statParam = StatParam.buildStatParam();
                StatManager.trackEventWithParams("LIVE_H5PAGE_CACHE_FILE_FAILURE", "url", url,
                        "reason", "request http fail:\n" + e.getMessage(),
                        "uid", "" + cacheUid
                        , "courseId", "" + statParam.courseId
                        , "lessonId", "" + statParam.lessonId);

            }

            @Override
            public void handleResponse(Call call, Response response) {
                // Same checks as writeCache: an uninitialized cache triggers init, and this
                // response is not stored.
                if (!initialized) {
                    Logger.log("WebCacheManager.onResponse call = [成功,但是diskLruCache没有初始化], diskLruCache = [" + diskLruCache + "]");
                    init();
                } else if (diskLruCache == null || diskLruCache.isClosed()) {
                    Logger.log("WebCacheManager.onResponse call = [成功,但是diskLruCache有问题,不能存], diskLruCache = [" + diskLruCache + "]");
                } else {
                    DiskLruCache.Editor edit = null;
                    try {
                        edit = diskLruCache.edit(key);
                        if (edit != null) {
                            OutputStream outputStream = edit.newOutputStream(0);
                            try {
                                // Reads the entire body into memory before writing it.
                                byte[] data = response.body().bytes();
                                outputStream.write(data);
                            } finally {
                                outputStream.close();
                            }
                            edit.commit();
                        }
                        final String threadId = String.format(";threadInfo %s[%s];", Thread.currentThread().getName(), Thread.currentThread().getId());
                        Logger.log(threadId + "WebCacheManager.onResponse call = [缓存成功], response = [" + response + "]");
                    } catch (Throwable e) {
                        Logger.error("WebCacheManager.put.Exception http成功,但是diskLruCache缓存失败 key = [" + key + "]", e);
                        StatParam statParam = StatParam.buildStatParam();
                        StatManager.trackEventWithParams("LIVE_H5PAGE_CACHE_FILE_FAILURE", "url", url,
                                "reason", "write file to cache fail:\n" + e.getMessage(),
                                "uid", "" + cacheUid
                                , "courseId", "" + statParam.courseId
                                , "lessonId", "" + statParam.lessonId);

                        e.printStackTrace();
                        try {
                            if (edit != null) {
                                // Abort discards the partial value, leaving the key as it was
                                // before the edit.
                                edit.abort();
                            }
                        } catch (IOException abortError) {
                            abortError.printStackTrace();
                        } catch (Exception abortError) {
                            abortError.printStackTrace();
                        }
                    }
                }
            }
        },tag);
    }

    /**
     * Takes a snapshot from getCacheEntry and returns the stream of its value 0, or null. The
     * stream belongs to the snapshot, so closing the snapshot also closes the stream.
     */
    public InputStream readCache(DiskLruCache.Snapshot cacheEntry) {
        InputStream inputStream = null;
        long startTime = System.currentTimeMillis();
        if (!initialized) {
            // Triggers init for later calls but returns null for this one, even if init succeeds.
            init();
            Logger.log("WebCacheManager.get 失败,没有初始化,usetime=" + (System.currentTimeMillis() - startTime));
            return inputStream;
        }
        if (diskLruCache != null && !diskLruCache.isClosed()) {
            if (cacheEntry != null) {
                try {
                    InputStream input = cacheEntry.getInputStream(0);
                    return input;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            String threadId = String.format(";threadInfo %s[%s];", Thread.currentThread().getName(), Thread.currentThread().getId());
            // Reached only when cacheEntry is null or getInputStream threw.
            Logger.log(threadId + "WebCacheManager.get 无没key对应的值 ,usetime=" + (System.currentTimeMillis() - startTime));
        } else {
            Logger.log("WebCacheManager.get 失败,diskLruCache有问题,usetime=" + (System.currentTimeMillis() - startTime));
        }
        return inputStream;
    }
}
