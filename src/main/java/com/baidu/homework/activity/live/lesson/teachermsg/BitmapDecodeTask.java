/*
 * Decodes a local image file off the UI thread and shows it in a TouchImageView. execute takes the
 * path and the view. doInBackground stores the decoded bitmap and the view in fields, and
 * onPostExecute reads them back on the UI thread to display the image.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.common.utils.ImageUtils;

import java.io.File;

public class BitmapDecodeTask extends AsyncTask<Object, Void, Void> {

    Bitmap bitmap;
    TouchImageView imageView;

    @Override
    protected Void doInBackground(Object... params) {
        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showBitmap(aVoid);
    }

    protected Void decodeBitmap(Object... params) {
        String path = (String) params[0];
        imageView = (TouchImageView) params[1];
        try {
            // The limit passed to decodeSampled is the screen area, raised by half above API 14.
            // For example, a 1080x1920 screen gives 2,073,600, or 3,110,400 after the 1.5 factor.
            int area = ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight();
            if (Build.VERSION.SDK_INT > 14) {
                bitmap = ImageUtils.decodeSampled(new File(path), (long) (area * 1.5));
            } else {
                bitmap = ImageUtils.decodeSampled(new File(path), area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showBitmap(Void aVoid) {
        // A failed decode leaves bitmap null, so nothing is shown; setScale(1.0f) resets the zoom
        // for the new image.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                imageView.setImageBitmap(bitmap);
                imageView.setScale(1.0f);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
