/*
 * Callback told that an ImageView's content was updated.
 */
package com.baidu.homework.livecommon.widget;

import android.widget.ImageView;

public interface ImageViewCallback {

    void onImageViewUpdated(ImageView imageView);

}
