/*
 * Screenshot activity that either saves a bitmap passed in its intent or captures the screen
 * through the system screen-capture consent flow, then saves the image and closes itself. onCreate
 * binds the views and reads the screen size, then startCaptureFlow picks the path. On the capture
 * path the storage permission check, the consent request and onActivityResult run in that order,
 * and each step triggers the next. Each path ends in saveAndFinish, reached through a delayed
 * Runnable or the capture callback. The static nested classes hold an explicit reference to the
 * activity.
 */
package com.baidu.homework.activity.live.shotscreen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.livecommon.helper.LiveHelper;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework_livecommon.R;

/**
 * 截屏Activity
 */
public class TakeScreenShotActivity extends FragmentActivity {

    private ImageView picImageView;
    /**
     * Stays hidden from initViews until saveAndFinish makes it visible.
     */
    private RelativeLayout picContainer;
    /**
     * Package-private so ScreenCaptureRunnable can read it; filled by loadScreenMetrics in
     * onCreate, before any capture is started.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Requested together under request code 2, while hasStoragePermission checks only the write
     * permission.
     */
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this too, and
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears the activities
     * above it.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, TakeScreenShotActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_take_screen_shot);
        initViews();
        initDisplay();

        // Runs after initDisplay, so the screen size is set before the capture helper reads it.
        startCaptureFlow();

    }

    private void startCaptureFlow() {
        // A bitmap under the "TYPE_IMAGE" extra selects the direct-save path; without it the
        // screen is captured instead.
        Bitmap bitmap = getIntent().getParcelableExtra("TYPE_IMAGE");
        if (bitmap != null) {//截取图片
            // The Handler is created on the UI thread, so the save runs there after the delay set
            // in an integer resource.
            new Handler().postDelayed(new SaveBitmapRunnable(this, bitmap),
                    getResources().getInteger(R.integer.live_screen_shot_delayed_image));
        } else {
            // MediaProjectionManager exists only from API 21, so older devices can only use the
            // bitmap-extra path; here the method just shows a toast and returns.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ToastUtil.show("系统版本5.0以下暂未支持");
                LiveLogger.log("5.0以下的手机必须传入bitmap");
                return;
            }
            if (hasStoragePermission()) {
                requestScreenCapture();
            } else {
                requestStoragePermission();
            }
        }
    }

    private void initDisplay() {
        loadScreenMetrics();
    }

    private void initViews() {
        picContainer = (RelativeLayout) findViewById(R.id.screen_pic_container);
        picImageView = (ImageView) findViewById(R.id.screen_pic_iv);

        picContainer.setVisibility(View.GONE);
    }

    private void loadScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    //请求系统截屏
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void requestScreenCapture() {
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        final int SCREEN_CAPTURE_REQUEST_CODE = 1;
        startActivityForResult(captureIntent, SCREEN_CAPTURE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only resultCode is checked; the result Intent is handed on unchanged because the capture
        // helper needs it along with the code.
        if (resultCode == RESULT_OK) {
            new Handler().postDelayed(new ScreenCaptureRunnable(this, resultCode, data),
                    getResources().getInteger(R.integer.live_screen_shot_delayed_screen));
        } else {
            ToastUtil.show("申请截屏权限被拒绝");
            finish();
        }
    }

    /**
     * Common end of both paths: shows the container, saves the bitmap, then recycles it to free
     * its pixel memory before finishing.
     */
    void saveAndFinish(Bitmap bitmap) {
        picContainer.setVisibility(View.VISIBLE);
        LiveHelper.saveScreenshot(TakeScreenShotActivity.this, bitmap, true);
        // The check avoids recycling a bitmap twice.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        this.finish();
        // The zoom-exit animation is used for both the entering and the exiting side of the
        // transition.
        overridePendingTransition(R.anim.live_activity_zoom_exit, R.anim.live_activity_zoom_exit);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2 matches the request code used in requestStoragePermission; only the first grant result
        // decides whether the capture request follows.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestScreenCapture();
            } else {
                finish();
            }
        }
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, permissions, 2);
    }

    /**
     * 调用方传入了截图: 延时后直接保存
     */
    static class SaveBitmapRunnable implements Runnable {
        final TakeScreenShotActivity outerActivity;
        final Bitmap bitmap;

        SaveBitmapRunnable(TakeScreenShotActivity activity, Bitmap bitmap) {
            this.outerActivity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            this.outerActivity.saveAndFinish(this.bitmap);
        }
    }

    /**
     * Runs after the delay from onActivityResult and starts the capture with the saved result code
     * and data.
     */
    static class ScreenCaptureRunnable implements Runnable {
        final TakeScreenShotActivity outerActivity;
        final int resultCode;
        final Intent resultData;

        ScreenCaptureRunnable(final TakeScreenShotActivity activity, final int resultCode, final Intent resultData) {
            this.outerActivity = activity;
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            // Passes the activity's screen size to the shared helper before capture, and hands it
            // a callback that leads back to saveAndFinish.
            ScreenCaptureHelper.getInstance().setScreenSize(this.outerActivity.screenWidth, this.outerActivity.screenHeight).capture(this.outerActivity, this.resultCode, this.resultData, new CaptureCallback(this));
        }
    }

    /**
     * Reaches the activity through the task that created it and passes the captured bitmap to
     * saveAndFinish.
     */
    static class CaptureCallback implements ScreenShotCallback {
        final ScreenCaptureRunnable outerTask;

        CaptureCallback(final ScreenCaptureRunnable task) {
            this.outerTask = task;
        }

        @Override
        public void onCapture(final Bitmap bitmap) {
            this.outerTask.outerActivity.saveAndFinish(bitmap);
        }
    }
}
