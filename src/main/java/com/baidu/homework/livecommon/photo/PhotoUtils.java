/*
 * Helpers for picking, capturing, uploading and previewing photos. showSourceDialog offers camera
 * or gallery and starts the matching router activity for result with request code 1000, tagged
 * with the PhotoId name; createCaptureFile makes the per-PhotoId file in the image directory.
 * uploadPicture posts a file and converts the server's Picture into the common Picture model for a
 * ResultCallback, passing null on failure. Thumbnail taps go through ThumbnailClickListener, which
 * keeps the running PictureCachePathTask in currentTask so a new tap cancels the previous lookup.
 */
package com.baidu.homework.livecommon.photo;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Picture$Input;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.syronix.dialogs.MDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.router.Function;
import com.syronix.dialogs.MDialog;
import com.syronix.dialogs.OnItemClickCallback;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;

public class PhotoUtils {

    public static boolean isHttpUrl(String imagePath) {
        // Plain prefix test, so https URLs also match; null or empty input returns false.
        return !TextUtils.isEmpty(imagePath) && imagePath.startsWith("http");
    }

    Map<PhotoUtils$PhotoId, AsyncTask> tasks = new HashMap<PhotoUtils$PhotoId, AsyncTask>();

    public void showSourceDialog(Activity activity, PhotoUtils$PhotoId id) {
        showSourceDialog(activity, id, null);
    }

    public void showSourceDialog(final Activity activity, final PhotoUtils$PhotoId photoId, final OnSourceSelectedListener listener) {
        // Item order matters: SourceItemClickCallback treats index 0 as camera and any other index
        // as gallery.
        final String[] photoItems = new String[]{"相机拍摄", "照片选择"};

        new MDialogBuilder(activity).title("请选择").applyDefaultStyle().cancelable(false).items(Arrays.asList(photoItems))
                .itemsCallback(new SourceItemClickCallback(this, listener, photoId, activity)).show();
    }

    /**
     * Returns the queued request, or null when the file is missing or empty, in which case
     * callback already received null before this returns.
     */
    public Request uploadPicture(Activity activity, File imageFile, final ResultCallback<com.baidu.homework.common.net.model.v1.common.Picture> callback) {
        Request req = null;
        if (imageFile == null || !imageFile.exists()
                || imageFile.length() <= 0) {
            callback.callback(null);
        } else {
            req = NetRequestHelper.uploadFile(activity, Picture$Input.buildInput(), "image", imageFile,
                    new UploadSuccessListener(this, callback), new UploadErrorListener(this, callback));
        }
        return req;
    }

    public static File createCaptureFile(final PhotoUtils$PhotoId photoId) {
        // One fixed file per PhotoId, e.g. HOMEWORK gives HOMEWORK_capture_photo.jpg, so a new
        // capture for the same id reuses that file.
        File file = new File(DirectoryManager.getDirectory(DirectoryType.IMAGE), photoId.name() + "_capture_photo.jpg");
        // A failed creation is retried once and then only printed; the File is returned either
        // way, and may not exist.
        if (file != null && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Shared with ThumbnailClickListener, which cancels it before starting the next lookup.
     */
    PictureCachePathTask currentTask;

    private ThumbnailClickListener clickListener = new ThumbnailClickListener(this);

    static class SourceItemClickCallback implements OnItemClickCallback {

        final PhotoUtils utils;
        final OnSourceSelectedListener listener;
        final PhotoUtils$PhotoId photoId;
        final Activity activity;

        SourceItemClickCallback(PhotoUtils utils, OnSourceSelectedListener listener, PhotoUtils$PhotoId id, Activity activity) {

            this.utils = utils;
            this.listener = listener;
            photoId = id;
            this.activity = activity;
        }

        @Override
        public void onItemClick(MDialog dialog, View view, int position, CharSequence text) {
            // The optional listener hears the choice before any activity is started.
            if (listener != null) {
                listener.onSelected(position);
            }
            if (position == 0) {
                try {
                    // Both branches pass the PhotoId name as INPUT_PHOTO_ID with request code
                    // 1000; failures to build or start the intent are only logged.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("INPUT_PHOTO_ID", photoId.name());
                    Intent intent = LiveBaseActivity.createIntent(Function.COMMON_CAMERA_ACTIVITY, bundle);
                    activity.startActivityForResult(intent, 1000);
                } catch (Exception e) {
                    LiveLogger.error(e.getMessage(), e);
                }
            } else {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "gallery");
                    bundle.putString("INPUT_PHOTO_ID", photoId.name());
                    Intent intent = LiveBaseActivity.createIntent(Function.SYSTEMCAMERAACTIVITY, bundle);
                    activity.startActivityForResult(intent, 1000);
                } catch (Exception e) {
                    LiveLogger.error(e.getMessage(), e);
                }
            }
        }
    }

    static class UploadSuccessListener extends NetResponseListener {

        final PhotoUtils utils;
        final ResultCallback callback;

        UploadSuccessListener(PhotoUtils utils, ResultCallback callback) {

            this.utils = utils;
            this.callback = callback;
        }

        @Override
        public void onResponse(Object picture) {
            toCommonPicture((Picture) picture);
        }

        /**
         * Copies only pid, width and height from the network model into the common model handed to
         * the caller.
         */
        public void toCommonPicture(Picture input) {
            final com.baidu.homework.common.net.model.v1.common.Picture result = new com.baidu.homework.common.net.model.v1.common.Picture();
            result.pid = input.pid;
            result.width = input.width;
            result.height = input.height;
            this.callback.callback(result);
        }
    }

    static class UploadErrorListener extends NetErrorListener {

        final PhotoUtils utils;
        final ResultCallback callback;

        UploadErrorListener(PhotoUtils utils, ResultCallback callback) {

            this.utils = utils;
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(NetError netError) {
            // Errors reach the caller as a null result, the same signal uploadPicture gives for a
            // missing or empty file.
            callback.callback(null);
        }
    }
}
