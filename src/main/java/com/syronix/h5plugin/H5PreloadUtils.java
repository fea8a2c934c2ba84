/*
 * Entry points for H5 preloading: one hands a URL list to a background PreloadTask, the other
 * stores the cache path preference.
 */
package com.syronix.h5plugin;

import com.baidu.homework.common.utils.PreferenceStore;
import com.syronix.common.H5PluginPreference;
import com.syronix.log.Logger;

import java.util.List;

public class H5PreloadUtils {
    public static void preload(List<String> cacheLists) {
        Logger.log("H5Plugin: H5PreloadUtils.preload cacheLists=[" + cacheLists + "]");
        // A null or empty list starts no task.
        if (cacheLists != null && cacheLists.size() != 0) {
            PreloadTask task = new PreloadTask();
            task.execute(cacheLists);
        }

    }

    public static void setCacheUsePath(int h5CacheUse){
        // Only 1 turns the flag on; any other value stores false.
        PreferenceStore.putBoolean(H5PluginPreference.H5_CACHE_USE_PATH, h5CacheUse == 1);
    }
}
