/*
 * Image-load callback handed to RoundRecyclingImageView.bind for each menu icon. Both success and
 * error results are ignored, and the stored holder is never read.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.ImageBindCallback;
import com.baidu.homework.common.net.RecyclingImageView;

class MenuImageCallback implements ImageBindCallback {
    final MenuViewHolder holder;

    MenuImageCallback(MenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(RecyclingImageView imageView) {
        // do nothing
    }

    @Override
    public void onSuccess(Drawable drawable, RecyclingImageView imageView) {
        // do nothing
    }
}
