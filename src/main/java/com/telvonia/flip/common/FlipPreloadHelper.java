package com.telvonia.flip.common;

import android.app.Activity;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.syronix.h5plugin.H5PreloadUtils;
import com.telvonia.flip.common.net.model.v1.GetAppCacheList;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloads into the web cache the pages that the server lists for the page's requestId
 * (/flipped/tools/getAppCacheList); a relative address is on the reply's domain.
 */
public class FlipPreloadHelper {
    public static void preload(Activity activity, int requestId) {
        NetRequestHelper.request(activity, GetAppCacheList.Input.buildInput(requestId), new NetResponseListener<GetAppCacheList>() {
            @Override
            public void onResponse(GetAppCacheList response) {
                List<String> urls = new ArrayList<String>();
                for (String url : response.urlList) {
                    urls.add(url.startsWith("http") ? url : response.domain + url);
                }
                H5PreloadUtils.preload(urls);
            }
        }, null);
    }
}
