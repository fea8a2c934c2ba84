package com.baidu.homework.livecommon.photo;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.Picture$Input;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.syronix.dialogs.MDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for picking, capturing, uploading and previewing photos. currentTask holds at most one
 * pending thumbnail lookup.
 */
public class PhotoUtils {

    /**
     * This is only a prefix test, so "https" also matches. Null or empty gives false.
     */
    public static boolean isHttpUrl(String imagePath) {
        return !TextUtils.isEmpty(imagePath) && imagePath.startsWith("http");
    }

    Map<PhotoUtils$PhotoId, AsyncTask> tasks = new HashMap<PhotoUtils$PhotoId, AsyncTask>();

    public void showSourceDialog(Activity activity, PhotoUtils$PhotoId id) {
        showSourceDialog(activity, id, null);
    }

    /**
     * Non-cancelable two-item picker. Item 0 opens the camera and item 1 the gallery, both with
     * request code 1000; listener may be null.
     */
    public void showSourceDialog(final Activity activity, final PhotoUtils$PhotoId photoId, final OnSourceSelectedListener listener) {
        final String[] photoItems = new String[]{"相机拍摄", "照片选择"};

        new MDialogBuilder(activity).title("请选择").applyDefaultStyle().cancelable(false).items(Arrays.asList(photoItems))
                .itemsCallback(new PhotoUtils$1(this, listener, photoId, activity)).show();
    }

    /**
     * A null, absent or empty file is answered synchronously with callback(null) and a null
     * Request. Otherwise the file is sent under form field "image", and the callback gets the
     * converted Picture or null on a network error.
     */
    public Request uploadPicture(Activity activity, File imageFile, final ResultCallback<Picture> callback) {
        Request req = null;
        if (imageFile == null || !imageFile.exists()
                || imageFile.length() <= 0) {
            callback.callback(null);
        } else {
            req = NetRequestHelper.uploadFile(activity, Picture$Input.buildInput(), "image", imageFile,
                    new PhotoUtils$2(this, callback), new PhotoUtils$3(this, callback));
        }
        return req;
    }

    public static File createCaptureFile(final PhotoUtils$PhotoId photoId) {
        // The name depends only on the id, so each id reuses one capture file, e.g.
        // CHAT_capture_photo.jpg.
        File file = new File(DirectoryManager.getDirectory(DirectoryType.IMAGE), photoId.name() + "_capture_photo.jpg");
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
     * The last thumbnail lookup started; a new click cancels it first.
     */
    PictureCachePathTask currentTask;

    private ThumbnailClickListener clickListener = new ThumbnailClickListener(this);
}
