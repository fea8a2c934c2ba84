/*
 * Decodes an image file off the UI thread into the controller's bitmap field, then on the UI
 * thread shows it in the controller's image view, or shows a fallback image when decoding produced
 * nothing. The bitmap travels through the shared controller field rather than as the task result,
 * so doInBackground writes controller.bitmap and onPostExecute reads it. Both halves return early
 * once the weakly held controller has been collected.
 */
package com.baidu.homework.livecommon.photo;

import android.os.AsyncTask;
import android.os.Build;

import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework_livecommon.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 解码Bitmap耗时，用AyncTask处理
 */
class DecodeBitmapTask extends AsyncTask<Object, Integer, Void> {

    /**
     * Held weakly so a running decode does not keep a released preview page reachable.
     */
    private WeakReference<ImagePreviewController> activityRef;

    public DecodeBitmapTask(ImagePreviewController activity) {
        activityRef = new WeakReference<ImagePreviewController>(activity);
    }

    @Override protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Object... params) {
        return decodeBitmap(params);
    }

    /**
     * Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.<br />
     * This method won't be invoked if the task was cancelled.
     *
     * @param aVoid The result of the operation computed by {@link #doInBackground}.
     */
    @Override protected void onPostExecute(Void aVoid) {
        onBitmapLoaded(aVoid);
    }

    /**
     * 根据路径绘制图片
     *
     * @param params 第一个参数为本地路径
     */
    protected Void decodeBitmap(Object... params) {
        ImagePreviewController controller = activityRef.get();
        if (controller == null) {
            return null;
        }
        // The first argument must be the path as a String, and this cast sits before the try
        // block.
        String imagePath = (String) params[0];
        try {
            // The screen's pixel count: for example, 1080x1920 gives
            // 2,073,600.
            int screenPixels = controller.activity.getWindowManager().getDefaultDisplay().getWidth()
                    * controller.activity.getWindowManager().getDefaultDisplay().getHeight();
            // Above ICE_CREAM_SANDWICH the pixel budget is 1.5 times the screen, so 2,073,600
            // becomes 3,110,400. The product is taken in floating point and then cast to long.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                controller.bitmap = ImageUtils.decodeFile(new File(imagePath), (long) (screenPixels * 1.5));
            } else {
                controller.bitmap = ImageUtils.decodeFile(new File(imagePath), screenPixels);
            }
        } catch (Throwable throwable) {
            LiveLogger.logError(throwable.getMessage(), throwable);
        }
        return null;
    }

    /**
     * 解码完成图片后处理
     *
     * @param aVoid 无需结果，默认结果为空
     */
    protected void onBitmapLoaded(Void aVoid) {
        // This method replaces the overridden onPostExecute body, so the AsyncTask base behaviour
        // is invoked explicitly here.
        super.onPostExecute(aVoid);
        ImagePreviewController controller = activityRef.get();
        if (controller == null) {
            return;
        }
        // Cleared before the activity check so the flag resets even when the screen is already
        // closing.
        controller.loading = false;
        if (controller.activity == null || controller.activity.isFinishing()) {
            return;
        }
        controller.activity.setLoading(false);
        controller.activity.fadeInBackground();
        // A null or recycled bitmap marks the page as failed and puts the load-fail drawable in
        // the view, centred without scaling.
        if (controller.bitmap == null || controller.bitmap.isRecycled()) {
            controller.loadFailed = true;
            controller.bitmap = ImageUtils.decodeResource(controller.activity, R.drawable.live_images_view_loadfail);
            controller.imageView.setImageBitmap(controller.bitmap);
            controller.imageView.showBitmapCenter(controller.bitmap);
        } else {
            try {
                // Errors while fitting the decoded bitmap are logged, and the loading state above
                // has already been cleared.
                controller.imageView.showBitmapFitCenter(controller.bitmap);
            } catch (Throwable throwable) {
                LiveLogger.logError(throwable.getMessage(), throwable);
            }
        }
    }
}
