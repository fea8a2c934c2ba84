/*
 * Declares one hook that turns a Volley network response into a Drawable.
 */
package com.baidu.homework.common.net.img;

import android.graphics.drawable.Drawable;

import com.android.volley.NetworkResponse;

public interface DrawableDecoder {
    Drawable decode(NetworkResponse networkResponse);
}
