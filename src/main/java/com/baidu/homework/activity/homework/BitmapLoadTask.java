/*
 * Decodes the explorer's image in the background, then displays it on the UI thread. The
 * background step decodes the first parameter, or the imageLoader file when imageInfo is set, into
 * explorer.bitmap. The UI step auto-levels it when PhotoEngine is available, shows it and
 * reapplies rotateCount quarter turns. explorer.bitmap is the state both steps share, and failures
 * report through explorer.showError.
 */
package com.baidu.homework.activity.homework;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.baidu.homework.R;
import com.baidu.homework.common.photo.core.PhotoEngine;
import com.baidu.homework.common.utils.ImageUtils;

import java.io.File;

/**
 * 加载bitmap任务
 */
class BitmapLoadTask extends AsyncTask<Object, Void, Void> {

    final QuestionImageExplorer explorer;
    /**
     * Set as soon as the UI-thread step starts, even if display then fails.
     */
    private boolean loaded = false;

    BitmapLoadTask(QuestionImageExplorer explorer) {
        super();
        this.explorer = explorer;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    protected Void doInBackground(Object... params) {
        return loadBitmap(params);
    }

    protected Void loadBitmap(Object... params) {
        String path = (String) params[0];

        try {
            // When imageInfo is set, the file from imageLoader replaces params[0].
            if (explorer.imageInfo != null) {
                File cloudImageInfoFile = explorer.imageLoader.getImageFile(explorer.imageInfo);
                path = cloudImageInfoFile.getAbsolutePath();
            }
            // E.g. limits of 720 and 1280 give 921600 pixels; this cap is used only at
            // ICE_CREAM_SANDWICH and below, while later levels pass Integer.MAX_VALUE.
            long maxPixel = explorer.maxWidth * explorer.maxHeight;

            // 内存优化
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                explorer.bitmap = ImageUtils.decodeFile(new File(path), Integer.MAX_VALUE);
            } else {
                explorer.bitmap = ImageUtils.decodeFile(new File(path), maxPixel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 弹错误
            explorer.showError(explorer.getString(R.string.homework_help_failed_bitmap));
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showLoadedBitmap(result);
    }

    protected void showLoadedBitmap(Void result) {
        super.onPostExecute(result);
        loaded = true;
        // Catches both a failed decode and a bitmap recycled before this step ran.
        if (explorer.bitmap == null || explorer.bitmap.isRecycled()) {
            explorer.showError(explorer.getString(R.string.homework_help_failed_bitmap));
            return;
        }

        try {
            int width = explorer.bitmap.getWidth();
            int height = explorer.bitmap.getHeight();
            int pixels[] = new int[width * height];

            explorer.bitmap.getPixels(pixels, 0, width, 1, 1, width - 1, height - 1);

            // 调用photo engine分析图片自动化处理
            if (PhotoEngine.isAvailable()) {
                pixels = PhotoEngine.autoLevel(pixels, width, height);
                explorer.bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
            }
        } catch (OutOfMemoryError e) {
            // 内存不足，退出
            explorer.finish();
        }

        try {
            explorer.imageView.reset();
            explorer.showBitmap(explorer.bitmap);
            // rotateCount is in quarter turns, e.g. 3 gives 270 degrees.
            explorer.imageView.rotateTo(explorer.rotateCount * 90);
        } catch (Exception e) {
            explorer.showError(explorer.getString(R.string.homework_help_failed_bitmap));
        }
    }

    @Override
    protected void onCancelled() {
        // onPostExecute does not run for a cancelled task, so in that case this is where
        // currentTask and the waiting dialog are cleared.
        super.onCancelled();
        explorer.currentTask = null;
        explorer.dialogUtil.dismissWaitingDialog();
    }
}
