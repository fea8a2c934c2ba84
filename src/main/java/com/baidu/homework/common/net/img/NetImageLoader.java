/*
 * Receives the view, URL, byte size and dimensions of each network-loaded image ImageRequest
 * shows.
 */
package com.baidu.homework.common.net.img;

import android.widget.ImageView;

public interface NetImageLoader {
    void load(ImageView imageView, String url, long size, int width, int height);
}
