package com.syronix.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a page's static resources (scripts, styles, images, fonts, sounds) by their file name,
 * and their mime type.
 */
public class ResourceTypeHelper {
    private static final Map<String, String> mimeTypes = new HashMap<String, String>();

    static {
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        mimeTypes.put("png", "image/png");
        mimeTypes.put("jpg", "image/jpeg");
        mimeTypes.put("jpeg", "image/jpeg");
        mimeTypes.put("gif", "image/gif");
        mimeTypes.put("webp", "image/webp");
        mimeTypes.put("svg", "image/svg+xml");
        mimeTypes.put("ico", "image/x-icon");
        mimeTypes.put("woff", "font/woff");
        mimeTypes.put("ttf", "font/ttf");
        mimeTypes.put("mp3", "audio/mpeg");
        mimeTypes.put("json", "application/json");
    }

    /**
     * The last path segment of the url, without query and fragment.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String getExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public boolean isResource(String name) {
        return mimeTypes.containsKey(getExtension(name));
    }

    /**
     * text/html for a name that is no resource.
     */
    public static String getMimeType(String name) {
        String mimeType = mimeTypes.get(getExtension(name));
        return mimeType == null ? "text/html" : mimeType;
    }
}
