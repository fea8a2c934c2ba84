/*
 * Android helpers for live pages: routing a web URL, writing hundredths as a decimal string,
 * saving a screenshot, flashing a white overlay and reading the real screen size. saveScreenshot
 * ties several of these together. On the UI thread it schedules a toast and the white flash after
 * a resource-defined delay. It writes the bitmap as a JPEG under public Pictures/Screenshots on
 * the calling thread, optionally registers it in MediaStore, and then recycles the bitmap.
 */
package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.baidu.homework_livecommon.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility for livecommon used.
 */
public class LiveHelper {

    /**
     * 打开网页
     *
     * @param context - context
     * @param webUrl  - weburl
     */
    public static void openWebUrl(Context context, String webUrl) {

        // A null or empty URL does nothing. Otherwise the URL goes under "gotourl" to the WEBURL
        // route, and a creation failure is logged, not thrown.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putString("gotourl", webUrl);
        Intent intent = null;
        try {
            intent = FunctionRouter.createIntent(Function.WEBURL, extras);
        } catch (Exception e) {
            LiveLogger.logError(e.getMessage(), e);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * openUrl and jumpToUrl only delegate to openWebUrl.
     */
    public static void openUrl(Context context, String webUrl) {
        openWebUrl(context, webUrl);
    }

    public static void jumpToUrl(Context context, String webUrl) {
        openWebUrl(context, webUrl);
    }

    /**
     * A price in fen as yuan, as formatScale writes it (e.g. 1990 gives "19.9").
     */
    public static String formatPrice(int fen) {
        return formatScale(fen);
    }

    /**
     * Same conversion as formatPrice.
     */
    public static String formatAmount(int fen) {
        return formatScale(fen);
    }

    /**
     * 保存截屏
     *
     * @param context     activity content
     * @param srcBitmap   原bitmap
     * @param savePublicGallery 是否保存公共相册
     */
    public static void saveScreenshot(final Activity context, final Bitmap srcBitmap, boolean savePublicGallery) {
        // Both arguments must be non-null; otherwise only a log line is written.
        if (context != null && srcBitmap != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This Handler binds to the UI thread's looper because it is created inside
                    // runOnUiThread. The toast and flash fire after the live_live_play_shot_delay
                    // integer.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("已保存到相册");
                            showCopyWhiteSplash(context);
                        }
                    }, context.getResources().getInteger(R.integer.live_live_play_shot_delay));
                }
            });
            // The file is written synchronously on the calling thread; the scheduled toast runs
            // whatever the outcome of the write.
            String fileName = screenshotFileName();
            String albumName = "Screenshots";
            saveBitmapToGallery(context, albumName, fileName, srcBitmap,
                    DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(),
                    savePublicGallery);
            // The caller's bitmap is recycled once it is written, so callers must not use
            // srcBitmap after this call.
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
        } else {
            LiveLogger.log("context: " + context + "    bitmap: " + srcBitmap);
        }
    }

    public static void saveBitmapToGallery(Context context, String albumName, String fileName,
                                           Bitmap image, int width, int height, boolean savePublicGallery) {
        // Targets Pictures/albumName on public external storage and creates the folder if needed;
        // FileOutputStream overwrites any file with the same name.
        File destDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        File file = new File(destDir, fileName);
        String absolutePath = file.getAbsolutePath();
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(absolutePath);
            // JPEG at quality 100; width and height play no part in encoding and are only passed
            // on to MediaStore.
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            LiveLogger.logError(e.getMessage(), e);
        } finally {
            // Flush and close run even after a failed open or write, and a logged
            // FileNotFoundException does not stop the MediaStore step below.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    LiveLogger.logError(e.getMessage(), e);
                }
            }
        }
        // The file is written either way; only savePublicGallery adds the MediaStore row.
        if (savePublicGallery) {
            insertMediaImage(context, absolutePath, fileName, width, height);
        }
    }

    /**
     * 插入MediaStore
     */
    public static void insertMediaImage(Context context, String filePath, String displayName, int width, int height) {
        // DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED are in seconds, hence
        // the division.
        long dateTaken = System.currentTimeMillis();
        try {
            long dataAdded = dateTaken / 1000;
            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.MediaColumns.DATA, filePath);
            values.put(MediaStore.MediaColumns.TITLE, displayName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.MediaColumns.DATE_ADDED, dataAdded);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, dataAdded);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
            // SIZE is read from disk after the write; File.length() returns 0 for a missing file.
            values.put(MediaStore.MediaColumns.SIZE, new File(filePath).length());
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LiveLogger.logError(e.toString(), e);
        }
    }

    /**
     * 快照闪白框
     */
    static class MySplashDialog extends Dialog {
        public MySplashDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * Sets content and window parameters before show(), so the dialog opens full screen at the
         * given offset with the live_copy_white_splash animation.
         */
        public void showWithLayout(int layoutResId, int x, int y) {
            setContentView(layoutResId);
            applyWindowParams(x, y);
            setCancelable(true);
            show();
        }

        /**
         * Both dimensions are MATCH_PARENT with left gravity; x and y are offsets from that
         * anchor.
         */
        private void applyWindowParams(int x, int y) {
            Window window = getWindow();
            window.setWindowAnimations(R.style.live_copy_white_splash);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.gravity = Gravity.LEFT;
        }
    }

    /**
     * 显示快照闪白框，延时后自动消失
     *
     * @param activity 当前页面
     */
    public static void showCopyWhiteSplash(final Activity activity) {
        // A null or finishing activity cannot host the dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final MySplashDialog dialog = new MySplashDialog(activity, R.style.TransparentDialogSplash);
        dialog.setCancelable(true);
        // If showing throws, the method returns without scheduling the dismiss.
        try {
            dialog.showWithLayout(R.layout.dialog_live_copy_white_splash, 0, 0);
        } catch (Exception e) {
            return;
        }
        // new Handler() needs a Looper on the calling thread; from saveScreenshot this is the UI
        // thread. isShowing covers a user who already cancelled the dialog.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, activity.getResources().getInteger(R.integer.live_screen_copy_white_dismiss_delay));
    }

    /**
     * 截屏名称
     *
     * @return string
     */
    public static String screenshotFileName() {
        // Name is Screenshot_yyyyMMdd-HHmmss.jpg in local time. Two saves in the same second get
        // the same name, and the second overwrites the first.
        return String.format("Screenshot_%s.jpg", new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH).format(
                new Date(System.currentTimeMillis())));
    }

    /**
     * 格式化小数，最多保留两位小数
     *
     * @param value 输入数值为实际数在放大100的结果
     * @return 格式好的数
     */
    public static String formatScale(int value) {
        String result;
        // Zero and negatives give "0". Below 100 the digits follow "0." directly, so 5 gives
        // "0.05" and 50 gives "0.50".
        if (value <= 0) {
            result = "0";
        } else if (value < 10) {
            result = "0.0" + value;
        } else if (value < 100) {
            result = "0." + value;
        } else if (value >= 100 && value % 100 == 0) {
            result = value / 100 + "";
        } else {
            // Whole part, then the remainder with one trailing zero dropped: 1990 gives "19.9" and
            // 1905 gives "19.05". Multiples of 100, such as 2000 giving "20", took the branch
            // above.
            int first = value / 100;
            int second = value % 100;
            result = "" + first + "." + (second % 10 == 0 ? second / 10 : (second >= 10 ? second : "0" + second));
        }
        return result;
    }

    /**
     * 查询当前屏幕实际大小(不一定是全屏返回的)
     *
     * @param context 上下文
     * @return 屏幕尺寸
     */
    public static Point getScreenSize(Context context) {
        // getRealSize (API 17+) includes system decorations such as the navigation bar; older
        // devices use getSize. Any exception returns the point still at 0,0.
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealSize(point);
            } else {
                windowManager.getDefaultDisplay().getSize(point);
            }
        } catch (Exception e) {
        }
        return point;
    }
}
