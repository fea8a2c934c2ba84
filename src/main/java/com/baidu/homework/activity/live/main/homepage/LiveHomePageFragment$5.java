package com.baidu.homework.activity.live.main.homepage;

import android.graphics.drawable.Drawable;

import com.baidu.homework.common.net.ImageBindCallback;
import com.baidu.homework.common.net.RecyclingImageView;

class LiveHomePageFragment$5 implements ImageBindCallback {

    final LiveHomePageFragment fragment;
    final android.widget.LinearLayout.LayoutParams layoutParams;

    LiveHomePageFragment$5(LiveHomePageFragment livehomepagefragment, android.widget.LinearLayout.LayoutParams layoutparams) {
        fragment = livehomepagefragment;
        layoutParams = layoutparams;
    }

    @Override
    public void onSuccess(Drawable drawable, RecyclingImageView imageview) {
        layoutParams.width = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
        fragment.adImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onFailure(RecyclingImageView imageview) {
        layoutParams.width = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
        fragment.adImageView.setLayoutParams(layoutParams);
    }
}
