package com.baidu.homework.livecommon.photo;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.livecommon.util.ToastUtil;

/**
 * Download failure handler. Hides the spinner and shows a network-error toast; the image view is
 * left without a bitmap.
 */
class BigPictureLoadTask$2 extends NetErrorListener {
     
     final BigPictureLoadTask task;
     final PhotoShowActivity activity;

    BigPictureLoadTask$2(BigPictureLoadTask bigpictureloadtask, PhotoShowActivity photoshowactivity) {
         
        task = bigpictureloadtask;
        activity = photoshowactivity;
    }

    @Override
    public void onErrorResponse(NetError neterror) {
        activity.setLoadingVisible(false);
        ToastUtil.show("下载原图失败，请检查网络");
    }
}
