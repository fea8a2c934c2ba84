/*
 * Saves a photo from a URL into a folder under external storage named after the app package,
 * reporting through DownloadCallback. downloadPhoto prepares the folder first and only then hands
 * the request to NetRequestHelper with the success and error adapters; if storage is not mounted
 * and writable, or the folder cannot be created, it calls onStorageUnavailable instead. The int
 * directory code picks the subfolder.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.dradenor.lib.R;

import java.io.File;
import java.util.Random;

public class PhotoDownloader {

    public static void downloadPhoto(Context context, String url, String fileName, int director, DownloadCallback callback) {
        if (prepareDirectory(director)) {
            NetRequestHelper.downloadFile(
                    context,
                    url,
                    getSaveDirectory(director) + File.separator + fileName,
                    new DownloadSuccessCallback(callback),
                    new DownloadErrorCallback(callback));
        } else {
            if (null != callback) {
                callback.onStorageUnavailable();
            }
        }
    }

    /**
     * Only code 1 adds live/pictures; any other code yields the package folder with a trailing
     * separator, so joining a name gives a doubled separator such as pkg//x.jpg.
     */
    private static String getSaveDirectory(int directory) {
        StringBuilder dir = new StringBuilder();
        dir.append(Environment.getExternalStorageDirectory() + File.separator + AppContext.getApplication().getPackageName() + File.separator);

        switch (directory) {
            case 1:
                dir.append("live" + "/" + "pictures");
        }

        return dir.toString();
    }

    public static String generateFileName() {
        // The long time and the int are added numerically before concatenation, e.g. 1000 + 5
        // gives 1005.jpg; Math.abs(Integer.MIN_VALUE) stays negative.
        return System.currentTimeMillis() + Math.abs((new Random()).nextInt()) + ".jpg";
    }

    public static boolean fileExists(String fileName, int directory) {
        boolean exist = false;
        // A null or empty name returns false without touching storage.
        if (!TextUtils.isEmpty(fileName)) {
            try {
                exist = new File(getSaveDirectory(directory) + File.separator + fileName).exists();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return exist;
    }

    private static boolean prepareDirectory(int directory) {
        boolean mkdirSuccess = true;

        // This branch shows its own toast, so downloadPhoto's caller also gets
        // onStorageUnavailable after it.
        if (IoUtils.isSdcardMounted() && IoUtils.isSdcardWritable()) {
            try {
                File directoryFile = new File(getSaveDirectory(directory));
                if (!directoryFile.exists()) {
                    mkdirSuccess = directoryFile.mkdirs();
                }
            } catch (Exception e) {
                mkdirSuccess = false;
                e.printStackTrace();
            }
        } else {
            mkdirSuccess = false;
            DialogHelper.showToast(AppContext.getApplication().getString(R.string.live_download_photo_error_sd));
        }

        return mkdirSuccess;
    }
}
