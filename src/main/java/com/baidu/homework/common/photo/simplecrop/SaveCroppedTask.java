/*
 * Saves the crop chosen in SimpleImageCropActivity on a background thread. It maps the crop box
 * from screen coordinates onto the original image file, decodes just that region, and narrows it
 * to inputImageWidth when it is wider. It then overwrites inputFilePath with the result.
 * onPostExecute finishes the activity with RESULT_OK and the path, or takes the error path when
 * any step failed.
 */
package com.baidu.homework.common.photo.simplecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.baidu.homework.common.photo.core.PhotoConfig;
import com.baidu.homework.common.utils.ImageUtils;

import java.io.File;

/**
 * Cuts the part of the picture under the crop box out of the original file (not the shown copy),
 * scales it to the wanted width at most, writes it back to the input file and returns RESULT_OK
 * with the path in RESULT_DATA_FILE_PATH.
 */
class SaveCroppedTask extends AsyncTask<Void, Void, Boolean> {
    final SimpleImageCropActivity activity;

    SaveCroppedTask(SimpleImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            RectF shown = activity.cropView.getDisplayRect();
            Point size = ImageUtils.getImageSize(activity.inputFilePath);
            // display coordinates -> original image coordinates
            float scale = size.x / shown.width();
            Rect actualRect = new Rect(
                    (int) ((activity.cropRect.left - shown.left) * scale),
                    (int) ((activity.cropRect.top - shown.top) * scale),
                    (int) ((activity.cropRect.right - shown.left) * scale),
                    (int) ((activity.cropRect.bottom - shown.top) * scale));
            // intersect clips the box to the image bounds and returns false when the box lies
            // wholly outside them, which ends the task as a failure.
            if (!actualRect.intersect(0, 0, size.x, size.y)) {
                return false;
            }
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(activity.inputFilePath, false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size shrinks the decoded region. With an inSampleSize of 2, the region
            // comes back at half its width and height.
            options.inSampleSize = activity.calculateSampleSize(activity.inputFilePath);
            Bitmap cropped = activity.await(null, decoder, actualRect, options, 8);
            // The decoder is released as soon as the region is decoded, before any scaling.
            decoder.recycle();
            if (cropped == null) {
                return false;
            }
            // A width of 0 or less means no cap. For example, a 1600×1200 crop with
            // inputImageWidth 800 is scaled to 800 × (1200·800/1600) = 800×600.
            if (activity.inputImageWidth > 0 && cropped.getWidth() > activity.inputImageWidth) {
                int height = cropped.getHeight() * activity.inputImageWidth / cropped.getWidth();
                Bitmap scaled = Bitmap.createScaledBitmap(cropped, activity.inputImageWidth, height, true);
                cropped.recycle();
                cropped = scaled;
            }
            ImageUtils.saveToFile(cropped, new File(activity.inputFilePath), PhotoConfig.quality);
            cropped.recycle();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            Intent result = new Intent();
            result.putExtra("RESULT_DATA_FILE_PATH", activity.inputFilePath);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            activity.showErrorAndFinish();
        }
    }
}
