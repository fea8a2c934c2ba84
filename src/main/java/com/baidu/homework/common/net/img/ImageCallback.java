/*
 * Receives the outcome of one image load: the drawable and view on success, or the view alone on
 * failure.
 */
package com.baidu.homework.common.net.img;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {

    void onLoaded(Drawable drawable, ImageView imageView);

    void onFailed(ImageView imageView);
}
