package com.baidu.homework.common.photo.simplecrop;

import android.os.AsyncTask;

import com.baidu.homework.common.utils.ImageUtils;

import java.io.File;

/**
 * Decodes the picture to crop (params: path, pixel cap) off the main thread, then shows it in the
 * crop view, or an error when it cannot be decoded.
 */
class DecodeImageTask extends AsyncTask<String, Void, Boolean> {
    final SimpleImageCropActivity activity;

    DecodeImageTask(SimpleImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            activity.bitmap = ImageUtils.decodeFile(new File(params[0]), Long.parseLong(params[1]));
        } catch (Throwable e) {
            activity.bitmap = null;
        }
        return activity.bitmap != null;
    }

    @Override
    protected void onPostExecute(Boolean decoded) {
        if (decoded) {
            activity.showCropView();
        } else {
            activity.showErrorAndFinish();
        }
    }
}
