package com.telvonia.flip.common;

import android.app.Activity;

import com.syronix.h5plugin.H5PreloadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Preloads the main H5 pages (Course and Find) into the web cache when a page asks for it.
 */
public class FlipPreloadHelper {
    public static void preload(Activity activity, int requestId) {
        List<String> urls = new ArrayList<String>();
        urls.add(FlipUrls.getCourseUrl());
        urls.add(FlipUrls.getFindUrl());
        H5PreloadUtils.preload(urls);
    }
}
