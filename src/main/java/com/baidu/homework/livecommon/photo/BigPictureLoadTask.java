/*
 * Resolves a remote image URL to a cached local file off the main thread and hands the result to
 * PhotoShowActivity for display. When the cache lookup finds a file, its path goes straight to a
 * BitmapDecodeTask. Otherwise the activity's loading indicator is shown and the image is
 * downloaded, and the success listener stores the downloaded file's path in the activity's
 * imagePath before decoding it. The task reaches the activity through a weak reference and drops
 * the result if it has been cleared.
 */
package com.baidu.homework.livecommon.photo;

import android.os.AsyncTask;

import com.baidu.homework.common.net.NetRequestHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.livecommon.util.ToastUtil;

class BigPictureLoadTask extends AsyncTask<String, Void, String> {

    private WeakReference<PhotoShowActivity> activityRef;

    public BigPictureLoadTask(PhotoShowActivity activity) {
        activityRef = new WeakReference<PhotoShowActivity>(activity);
    }

    @Override
    protected String doInBackground(String... params) {
        return getCachedBigPicturePath(params);
    }

    /**
     * Only the first argument is used; a cache entry whose file is gone from disk counts the same
     * as no entry, returning null so onPathResolved falls back to downloading.
     */
    protected String getCachedBigPicturePath(String... url) {
        File bigPicFile = NetRequestHelper.getCachedFile(url[0], "cache_big_picture_path.jpg");
        return bigPicFile != null && bigPicFile.exists() ? bigPicFile.getAbsolutePath() : null;
    }

    @Override
    protected void onPostExecute(String path) {
        onPathResolved(path);
    }

    protected void onPathResolved(String path) {
        PhotoShowActivity activity = activityRef.get();
        if (activity == null) return;
        if (path != null) {
            new BitmapDecodeTask(activity).execute(path);
        } else {
            activity.setLoadingVisible(true);
            // Downloads activity.imagePath rather than the argument given to execute; the two
            // match when the task is started from PhotoShowActivity.startLoading. Both listeners
            // hold the activity directly, not weakly.
            NetRequestHelper.downloadFile(activity, activity.imagePath, new DownloadSuccessListener(this, activity),
                    new DownloadErrorListener(this, activity));
        }
    }

    static class DownloadSuccessListener extends NetResponseListener {

        final BigPictureLoadTask task;
        final PhotoShowActivity activity;

        DownloadSuccessListener(BigPictureLoadTask loadTask, PhotoShowActivity photoShowActivity) {

            task = loadTask;
            activity = photoShowActivity;
        }

        @Override
        public void onResponse(Object response) {
            onDownloaded((File) response);
        }

        public void onDownloaded(File file) {
            activity.setLoadingVisible(false);
            // Replaces the URL with the local path, so later reads of imagePath in the activity
            // see the file.
            activity.imagePath = file.getAbsolutePath();
            new BitmapDecodeTask(activity).execute(new String[] {
                activity.imagePath
            });
        }
    }

    static class DownloadErrorListener extends NetErrorListener {

        final BigPictureLoadTask task;
        final PhotoShowActivity activity;

        DownloadErrorListener(BigPictureLoadTask loadTask, PhotoShowActivity photoShowActivity) {

            task = loadTask;
            activity = photoShowActivity;
        }

        @Override
        public void onErrorResponse(NetError error) {
            // Hides the spinner and shows a failure toast; no decode is started, so nothing is
            // displayed.
            activity.setLoadingVisible(false);
            ToastUtil.show("下载原图失败，请检查网络");
        }
    }
}
