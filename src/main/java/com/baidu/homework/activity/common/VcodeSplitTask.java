/*
 * Background step of the captcha load: it decodes the downloaded image, cuts a header strip and a
 * 3x3 grid of tiles, stores them on the activity, and back on the UI thread hands the tiles to the
 * grid and sets the tips. The worker thread writes activity.captchaBitmaps and headerBitmap
 * directly, and showCaptchaImages reads them afterwards.
 */
package com.baidu.homework.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.homework.common.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VcodeSplitTask extends AsyncTask<Object, Void, List<Bitmap>> {

    final VcodeActivity activity;

    public VcodeSplitTask(VcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Bitmap> doInBackground(Object... params) {
        return splitCaptcha(params);
    }

    @Override
    protected void onPostExecute(List<Bitmap> result) {
        showCaptchaImages(result);
    }

    /**
     * Returns null when the file is null or any step throws, such as a failed decode or an image
     * too small for the tile area, which leads to the retry state.
     */
    protected List<Bitmap> splitCaptcha(Object... object) {
        File file = (File) object[0];
        List<Bitmap> images = null;
        try {
            if (file != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // The bottom-right pixel's color goes with 0 to ImageUtils.replaceColor; when that
                // returns a bitmap, the decoded one is recycled and replaced.
                int color = bitmap.getPixel(w - 1, h - 1);
                Bitmap newBitmap = ImageUtils.replaceColor(bitmap, color, 0);
                if (newBitmap != null) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
                if (activity.captchaBitmaps == null) {
                    activity.captchaBitmaps = new ArrayList<>(9);
                } else {
                    // Reuses the activity's list, so the returned list is the same object as
                    // activity.captchaBitmaps.
                    activity.captchaBitmaps.clear();
                }
                // a 62px header strip on top, then a 3x3 grid of 86px high tiles
                int sw = w / 3;
                for (int i = 0; i < 9; i++) {
                    // Example: a 300px wide image gives sw 100, so tile 5 starts at x 200 and y
                    // 1*86+62 = 148; the image must be at least 62+3*86 = 320px high, and integer
                    // division drops any width remainder.
                    activity.captchaBitmaps.add(Bitmap.createBitmap(bitmap, i % 3 * sw, i / 3 * 86 + 62, sw, 86));
                }
                activity.headerBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, 62);
                images = activity.captchaBitmaps;
            }
        } catch (Exception e) {}
        return images;
    }

    protected void showCaptchaImages(List<Bitmap> result) {
        if (result == null || result.size() == 0) {
            activity.retryTipView.setVisibility(View.VISIBLE);
            activity.errorTipView.setVisibility(View.GONE);
            activity.hintTipView.setVisibility(View.GONE);
            activity.setLoadingVisible(false);
        } else {
            activity.gridAdapter.replaceItems(result);
            if (activity.headerBitmap != null) {
                activity.refreshButton.setImageDrawable(new BitmapDrawable(activity.getResources(), activity.headerBitmap));
            }
            // The error tip from createIntent is shown only after the first successful load; later
            // loads show the hint.
            if (activity.hasError) {
                activity.hasError = false;
                activity.retryTipView.setVisibility(View.GONE);
                activity.errorTipView.setVisibility(View.VISIBLE);
                activity.hintTipView.setVisibility(View.GONE);
            } else {
                activity.retryTipView.setVisibility(View.GONE);
                activity.errorTipView.setVisibility(View.GONE);
                activity.hintTipView.setVisibility(View.VISIBLE);
            }
            activity.setLoadingVisible(false);
        }
    }
}
