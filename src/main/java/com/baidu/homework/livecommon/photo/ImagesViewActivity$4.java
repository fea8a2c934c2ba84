package com.baidu.homework.livecommon.photo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImagesViewActivity$4 extends Handler {
    final ImagesViewActivity activity;

    ImagesViewActivity$4(ImagesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
            switch (msg.what) {
                // Arrives delayMillis after setLoading(true) unless setLoading(false) removed it
                // first.
                case ImagesViewActivity.MSG_SHOW_LOADING:
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
}
