package com.baidu.homework.livecommon.photo;

import com.baidu.homework.common.net.NetResponseListener;

import java.io.File;

/**
 * Download success handler. Hides the spinner and points imagePath at the local file, so the
 * decode reads from disk. It holds the activity strongly while the request is pending.
 */
class BigPictureLoadTask$1 extends NetResponseListener {
     
     final BigPictureLoadTask task;
     final PhotoShowActivity activity;

    BigPictureLoadTask$1(BigPictureLoadTask bigpictureloadtask, PhotoShowActivity photoshowactivity) {
         
        task = bigpictureloadtask;
        activity = photoshowactivity;
    }

    @Override
    public void onResponse(Object obj) {
        onDownloaded((File) obj);
    }

    public void onDownloaded(File file) {
        activity.setLoadingVisible(false);
        activity.imagePath = file.getAbsolutePath();
        new BitmapDecodeTask(activity).execute(new String[] {
            activity.imagePath
        });
    }
}
