/*
 * Decodes the image for PhotoShowActivity on a background thread and, back on the main thread,
 * puts it into the activity's TouchImageView. Input comes as execute(path) or execute(path,
 * bytes), and non-null bytes take priority over the path. The decoded bitmap is written to the
 * activity's bitmap field, which showBitmap then reads, so the two steps share state through the
 * activity; the task's own result is always null.
 */
package com.baidu.homework.livecommon.photo;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework_livecommon.R;

import java.io.File;
import java.lang.ref.WeakReference;
import android.view.View;

class BitmapDecodeTask extends AsyncTask<Object, Void, Void> {

    private WeakReference<PhotoShowActivity> activityRef;

    public BitmapDecodeTask(PhotoShowActivity activity) {
        activityRef = new WeakReference<PhotoShowActivity>(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Object... params) {
        return decodeBitmap(params);
    }

    /**
     * params[0] is a file path and an optional params[1] is raw image bytes; a null params[1]
     * falls through to path decoding, as when startLoading passes a null imageData.
     */
    protected Void decodeBitmap(Object... params) {
        PhotoShowActivity activity = activityRef.get();
        if (activity == null) return null;
        if (params.length > 1) {
            byte[] imageData = (byte[]) params[1];
            if (imageData != null) {
                try {
                    activity.bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                }catch (Throwable tr){
                    activity.bitmap=ImageUtils.decodeBytes(imageData, DisplayUtils.getScreenWidth(), Integer.MAX_VALUE);
                }
                return null;
            }
        }

        String imagePath = (String) params[0];
        try {
            // Pixel budget is the window's width times its height, e.g. 1080 x 1920 gives
            // 2,073,600 pixels, or 3,110,400 after the 1.5 factor below.
            int maxSize = activity.getWindowManager().getDefaultDisplay().getWidth()
                    * activity.getWindowManager().getDefaultDisplay().getHeight();
            // newer SDKs get a pixel budget of 1.5 times the screen size
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activity.bitmap = ImageUtils.decodeFile(new File(imagePath), (long) (maxSize * 1.5));
            } else {
                activity.bitmap = ImageUtils.decodeFile(new File(imagePath), maxSize);
            }
        } catch (Throwable ex) {
            // Decode failures are only logged; bitmap keeps its previous value (null on a first
            // load), and showBitmap then returns without touching the view.
            LiveLogger.error(ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showBitmap(aVoid);
    }

    protected void showBitmap(Void aVoid) {
        super.onPostExecute(aVoid);
        PhotoShowActivity activity = activityRef.get();
        if (activity == null) return;
        // A null or recycled bitmap means decoding failed or onDestroy already released it, so the
        // view is left unchanged.
        if (activity.bitmap == null || activity.bitmap.isRecycled()) {
            return;
        }

        try {
            // With a transition, the background fades in while the bitmap is set. Without one it
            // was already made visible in initViews.
            if (activity.transition) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.live_common_view_image_bg_show);
                animation.setAnimationListener(new BackgroundFadeInListener(this, activity));
                activity.background.startAnimation(animation);
            }
            activity.touchImageView.setBitmap(activity.bitmap);
        } catch (Throwable tr) {
            LiveLogger.error(tr.getMessage(), tr);
        }
    }

    /**
     * Only onAnimationStart acts: it reveals the background as the fade-in begins, because
     * initViews makes it visible only when there is no transition.
     */
    static class BackgroundFadeInListener implements Animation.AnimationListener {

        final BitmapDecodeTask task;
        final PhotoShowActivity activity;

        BackgroundFadeInListener(BitmapDecodeTask decodeTask, PhotoShowActivity photoShowActivity) {

            task = decodeTask;
            activity = photoShowActivity;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            activity.background.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
