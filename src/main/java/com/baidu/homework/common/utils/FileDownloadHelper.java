/*
 * Starts downloads either as an in-app FileDownloadTask writing to a given file or through the
 * system DownloadManager into a public external directory. In-app tasks share one map keyed by
 * target path, so starting a second download to the same path cancels the first. System downloads
 * are logged in a database table, and each enqueue also prunes records older than seven days.
 */
package com.baidu.homework.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.table.SystemDownloadTaskTable;
import com.baidu.homework.R;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadHelper {

    /**
     * Keyed by the target file's absolute path. Weak references let a task be collected while its
     * entry remains, so get() can return null.
     */
    static Map<String, WeakReference<FileDownloadTask>>
            activeTasks = new HashMap<String, WeakReference<FileDownloadTask>>();

    /**
     * 打开或切换到文件下载（通知栏或者progressDialog）
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void startFileDownload(Activity activity, File targetFile, String downloadUrl, String tickerText,
                                         String title, boolean showNotification, ResultCallback<Boolean> callback) {
        // 取消同一文件的旧下载任务
        if (activeTasks.containsKey(targetFile.getAbsolutePath())) {
            // containsKey makes remove return a non-null reference, but the task inside may
            // already be collected, hence the null check.
            FileDownloadTask task = activeTasks.remove(targetFile.getAbsolutePath()).get();
            if (task != null) {
                task.cancel(true);
            }
        }

        FileDownloadTask task =
                new FileDownloadTask(activity, targetFile, downloadUrl, tickerText, title, showNotification,
                        callback);

        // 在并行的线程池上执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }

        // Registered after the task starts, replacing any entry for the same path;
        // FileDownloadTask removes the entry when it finishes or is cancelled.
        activeTasks.put(targetFile.getAbsolutePath(),
                new WeakReference<FileDownloadTask>(task));
    }

    /**
     * When offline, asks first; the continue button goes through DownloadRetryListener to
     * downloadFile without checking the network again.
     */
    public static void downloadWithConfirm(Activity activity, int download_type, String title, String apkURL, String destDir) {
        if (NetworkUtils.isNetworkConnected()) {
            downloadFile(activity, download_type, title, apkURL, destDir);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showMessageDialogNoTitle(
                    activity,
                    "取消", "继续下载",
                    new DownloadRetryListener(activity, download_type, title, apkURL, destDir),
                    activity.getString(R.string.common_not_connected_network));
        }
    }


    /**
     * Passes a null file name so enqueueSystemDownload guesses one from the URL; returns the
     * DownloadManager ID, or -1 on failure.
     */
    public static long downloadFile(Context activity, int download_type, String title, String apkURL,
                                    String destDir) {
        return enqueueSystemDownload(activity, download_type, null, title, apkURL, destDir);
    }

    public static long enqueueSystemDownload(Context context, int download_type, String fileName, String title, String apkURL,
                                             String destDir) {
        long downloadID = -1;
        try {
            if (fileName == null) {
                // guessFileName takes the name from the URL, for example .../files/app.apk gives
                // app.apk.
                fileName = URLUtil.guessFileName(apkURL, null, null);
            }

            DownloadManager dm = (DownloadManager) context.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            Uri source = Uri.parse(apkURL);

            DownloadManager.Request request = new DownloadManager.Request(source);
            request.setTitle(fileName);
            // The file lands at destDir/fileName under the shared external storage root, and the
            // same name serves as the notification title.
            request.setDestinationInExternalPublicDir(destDir, fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadID = dm.enqueue(request);

            DialogHelper.showToastDuration(context, "正在下载，通知栏查看进度", Toast.LENGTH_SHORT);

            SystemDownloadTaskModel model = new SystemDownloadTaskModel();
            // The DownloadManager ID becomes the record's id, linking it to the system download;
            // the title is kept in extra.
            model.id = downloadID;
            model.type = download_type;
            model.url = apkURL;
            model.extra = title;
            model.time = System.currentTimeMillis();

            SystemDownloadTaskTable.replace(model);
            // The cutoff is now minus 7 × 24 × 3600 × 1000 = 604,800,000 ms.
            SystemDownloadTaskTable.delete("time<?", System.currentTimeMillis() - 7L * 24L * 3600L * 1000L);//删除7天以前的任务

        } catch (Exception e) {
            // Any exception, from guessing the name through the database writes, lands here, so
            // the method returns -1 even if the request was already enqueued.
            DialogHelper.showToastResource(context, R.string.common_downloader_is_temporarily_disabled_corrupt,false);
            downloadID = -1;
        }
        return downloadID;
    }
}
