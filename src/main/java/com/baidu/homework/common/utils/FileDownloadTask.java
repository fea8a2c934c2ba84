/*
 * Downloads one URL into a file on a background thread and shows progress either in an ongoing
 * notification or in a progress dialog, chosen at construction. The constructor prepares the
 * notification or shows the dialog; doInBackground streams the body in 1024-byte chunks and
 * publishes (total, done) pairs at most about once a second, which onProgressUpdate forwards to
 * updateProgress on the UI thread. On completion onDownloadFinished, or onCancelled after a
 * cancel, removes the entry from FileDownloadHelper.activeTasks and clears the notification or
 * dialog. A sampled share of downloads reports URL with duration and speed, or the error message,
 * to StatManager.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The String parameters are unused; progress values are (total bytes, bytes done) pairs and the
 * result says whether the transfer ended without an exception.
 */
class FileDownloadTask extends AsyncTask<String, Integer, Boolean> {

    /** notification manager */
    private NotificationManager notificationManager;

    /** 通知 */
    private Notification notification;

    /** 通知builder */
    private NotificationCompat.Builder notificationBuilder;

    /** 进度条 */
    private ProgressDialog progressDialog;

    /** 下载地址 */
    private String url;

    /** 文件地址 */
    private File file;

    /** 文件地址总大小 */
    private int totalBytes;

    /** 回调 */
    private ResultCallback<Boolean> callback;

    /** 是否是通知 */
    private boolean useNotification;

    /**
     * Must run on the UI thread when useNotification is false, since it shows the dialog at once;
     * activity is used only for that dialog.
     */
    public FileDownloadTask(Activity activity, File file, String url, String tickerText, String title,
            boolean useNotification, ResultCallback<Boolean> callback) {
        this.file = file;
        this.url = url;
        this.callback = callback;
        this.useNotification = useNotification;

        if (this.useNotification) {
            notificationManager =
                    (NotificationManager) BaseApplication.getApplication().getSystemService(
                            Context.NOTIFICATION_SERVICE);

            // Only the pre-Ice Cream Sandwich notification attaches this empty intent as its
            // content intent; the builder path never uses it.
            PendingIntent intent =
                    PendingIntent.getActivity(BaseApplication.getApplication(), 0, new Intent(),
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // Exactly one of notificationBuilder and notification gets set, and updateProgress
            // picks its path by checking notificationBuilder for null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                notificationBuilder = new NotificationCompat.Builder(BaseApplication.getApplication());
                notificationBuilder.setOngoing(true)
                        .setContentTitle(title)
                        .setTicker(tickerText)
                        .setSmallIcon(R.drawable.logo)
                        .setContentText(BaseApplication.getApplication().getString(R.string.file__downloading_text))
                        .setWhen(System.currentTimeMillis())
                        .setUsesChronometer(true);
            } else {
                RemoteViews contentView = new RemoteViews(BaseApplication.getApplication().getPackageName(),
                        R.layout.download_notification_progress_view);
                contentView.setImageViewResource(R.id.image, R.drawable.logo);
                contentView.setTextViewText(R.id.text, title);
                contentView.setChronometer(R.id.timer, SystemClock.elapsedRealtime(), null, true);

                notification = new Notification();
                notification.icon = R.drawable.logo;
                notification.tickerText = tickerText;
                notification.when = System.currentTimeMillis();
                notification.contentIntent = intent;
                notification.contentView = contentView;
                notification.flags = Notification.FLAG_ONGOING_EVENT;
            }

            // Every task uses the same notification id, so this clears whatever download
            // notification was showing before.
            notificationManager.cancel(R.id.download_notify_id);

        } else {
            progressDialog =
                    ProgressDialog.showProgressDialog(activity, title, null, true, false, null);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        //移除任务
        FileDownloadHelper.activeTasks.remove(file.getAbsolutePath());

        // Errors from cancelling or dismissing, such as a dialog whose activity has gone, are
        // swallowed so cleanup never throws.
        try {
            if (useNotification) {
                notificationManager.cancel(R.id.download_notify_id);
            } else {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    //下载完成，处理回调
    protected void onDownloadFinished(Boolean result) {
        //移除任务
        FileDownloadHelper.activeTasks.remove(file.getAbsolutePath());

        try {
            if (useNotification) {
                notificationManager.cancel(R.id.download_notify_id);
            } else {
                progressDialog.dismiss();    //下载完成移除
            }
        } catch (Exception e) {
        }

        // The result callback is skipped for a cancelled task, and exceptions it throws are
        // swallowed.
        if (!isCancelled()) {
            //未取消时回调
            try {
                if (callback != null) {
                    callback.callback(result);
                }
            } catch (Exception e) {
            }
        }
    }

    //进度更新
    protected void updateProgress(Integer... values) {
        // values[0] is the total length, -1 when unknown or on the first publish, and values[1] is
        // the bytes written so far.
        int total = values[0].intValue();
        int i = values[1].intValue();
        try {
            if (useNotification) {
                if (notificationBuilder != null) {
                    notificationBuilder.setProgress(total, i, total < 0);
                    notificationManager.notify(R.id.download_notify_id, notificationBuilder.build());
                } else {
                    notification.contentView.setProgressBar(R.id.progress, total, i, total < 0);
                    notificationManager.notify(R.id.download_notify_id, notification);
                }

            } else {
                progressDialog.setIndeterminate(total < 0);
                // A total of 0 skips the percentage; otherwise the dialog shows a percent, e.g.
                // 512 of 2048 bytes gives 25.
                if (total > 0) {
                    progressDialog.setMax(100);
                    progressDialog.setProgress((int) ((i / (float) (total)) * 100));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {
            //进行一次消息
            publishProgress(-1, -1);

            // The (-1, -1) publish above makes the display indeterminate before the connection
            // opens.
            URL u = new URL(url);

            //记录开始时间
            long start = SystemClock.elapsedRealtime();
            connection = (HttpURLConnection) u.openConnection();

            // 30 seconds for connecting and for each read; a stalled read throws and the method
            // returns false.
            int timeout = 30 * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                //不保持长连接
                connection.setRequestProperty("Connection", "close");
            }

            //禁止gzip
            connection.setRequestProperty("Accept-Encoding", "");

            // With encoding cleared, the body arrives as sent, so the byte count can be compared
            // with getContentLength below.
            inputStream = connection.getInputStream();

            // The parent directory must already exist, otherwise createNewFile throws and the
            // download fails; any old content is truncated by the stream opened next.
            if (!file.exists()) {
                file.createNewFile();
            }

            outputStream = new FileOutputStream(file);

            //总大小
            totalBytes = connection.getContentLength();
            // totalBytes stays -1 when the server sends no length, keeping progress indeterminate
            // for the whole download.
            int completedBytes = 0;

            //缓存单位，一次该下载1024个字节
            byte data[] = new byte[1024];

            //上次发布进度的时间
            long lastProgressTime = SystemClock.elapsedRealtime();

            //下载过程，保证用户可以及时中断
            while (!isCancelled()) {
                // Cancellation is only seen between reads, so a cancel waits for the current read
                // to return.
                int byteRead = inputStream.read(data);
                if (byteRead == -1) {
                    break;
                }

                outputStream.write(data, 0, byteRead);
                completedBytes += byteRead;

                long currentTime = SystemClock.elapsedRealtime();
                //距上次发布超过1秒则更新进度
                if ((currentTime - lastProgressTime) > 1000) {
                    lastProgressTime = currentTime;
                    publishProgress(totalBytes, completedBytes);
                }
            }

            //断开链接
            connection.disconnect();

            // costTime is in milliseconds, so speed is bytes per second: 2,000,000 bytes in 4000
            // ms gives 500000. A cancelled loop also reaches here and returns true with a partial
            // file.
            long costTime = SystemClock.elapsedRealtime() - start;
            //平均网络速度，每秒下载多少字节
            float networkSpeed = (float) completedBytes / ((float) costTime / 1000f);
            if (StatManager.sampleOnePercent()) {
                StatManager.sendEventParams(
                        "DOWNLOAD",
                        "url", url,
                        "duration", String.valueOf(costTime), // 毫秒
                        "speed", String.valueOf(networkSpeed) // 每秒多少字节

                );
            }
        } catch (Exception e) {
            // Any failure, including HTTP error statuses thrown by getInputStream, returns false
            // and leaves whatever was written in the file.
            e.printStackTrace();
            if (StatManager.sampleOnePercent()) {
                StatManager.sendEventParams(
                        "DOWNLOAD",
                        "url", url,
                        "error", e.getMessage());
            }
            return false;
        } finally {
            // Close failures are only printed and do not change the returned result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * AsyncTask calls this on the UI thread only for a task that was not cancelled; cancelled
     * tasks go to onCancelled instead.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        onDownloadFinished(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
