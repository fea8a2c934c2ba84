package com.baidu.homework.common.photo;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a PhotoUtils; it holds the utils weakly so a pending message does not
 * keep it alive.
 */
class PhotoHandler extends Handler {
    final WeakReference<PhotoUtils> utils;

    PhotoHandler(PhotoUtils utils) {
        super(Looper.getMainLooper());
        this.utils = new WeakReference<PhotoUtils>(utils);
    }
}
