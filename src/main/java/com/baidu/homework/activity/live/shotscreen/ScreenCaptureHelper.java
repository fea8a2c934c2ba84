/*
 * Grabs one frame of the screen through a media projection built from the user's capture consent
 * result. capture mirrors the screen into a virtual display that draws onto an ImageReader
 * surface. The first image to arrive is copied into a bitmap, every capture resource is released,
 * and the bitmap goes to the callback on the main thread. setScreenSize must be called on the
 * shared instance first, since ImageReader refuses a size of 0.
 */
package com.baidu.homework.activity.live.shotscreen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * 用系统截屏(MediaProjection)截一帧屏幕
 */
@TargetApi(21)
public class ScreenCaptureHelper {

    private static final ScreenCaptureHelper instance = new ScreenCaptureHelper();

    /**
     * Both start at 0 and are read again when the frame arrives, not only when capture starts.
     */
    private int width;
    private int height;

    public static ScreenCaptureHelper getInstance() {
        return instance;
    }

    public ScreenCaptureHelper setScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void capture(Activity activity, int resultCode, Intent data, final ScreenShotCallback callback) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MediaProjection projection = manager.getMediaProjection(resultCode, data);
        if (projection == null) {
            // Without a projection nothing is captured and the callback is never called.
            return;
        }
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay display = projection.createVirtualDisplay("live_screen_shot", width, height,
                activity.getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                // Rows can be wider than the image: with width 1080, pixel stride 4 and row stride
                // 4352, padding is 32 bytes, so the bitmap is made 1088 pixels wide and then
                // cropped back to 1080.
                int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                padded.copyPixelsFromBuffer(buffer);
                // The pixels are already copied, so the image is returned to the reader's single
                // slot.
                image.close();
                Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
                if (bitmap != padded) {
                    padded.recycle();
                }
                // One frame per call: the listener is removed and the display and projection are
                // torn down before the callback runs.
                reader.setOnImageAvailableListener(null, null);
                display.release();
                projection.stop();
                callback.onCapture(bitmap);
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
