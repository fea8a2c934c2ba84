/*
 * Resolves a remote image to a local file and hands its path to DecodeBitmapTask. In the
 * background it looks up the network cache entry for the URL. On the UI thread it either decodes
 * the cached file straight away or downloads the image, with the loading flags set around the
 * download. A successful download is recorded in localPath and then decoded. The controller is
 * held weakly and each step stops once it is gone.
 */
package com.baidu.homework.livecommon.photo;

import android.os.AsyncTask;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/** 下载Http原图片到本地比较耗时，用AyncTask处理
 */
class LoadOriginalTask extends AsyncTask<String, Integer, String> {

    private WeakReference<ImagePreviewController> activityRef;

    public LoadOriginalTask(ImagePreviewController activity) {
        activityRef = new WeakReference<ImagePreviewController>(activity);
    }

    /**
     * 获取指定路径文件在本地的缓存
     * @param httpUrl 远程文件地址
     * @return 本地文件地址，没有时为null
     */
    protected String downloadFile(String... httpUrl) {
        // Only the first URL is used, and extra arguments are ignored.
        String url = httpUrl[0];
        String cachedPath = null;
        ImagePreviewController controller = activityRef.get();
        if (controller == null) {
            // controller已经释放掉了，返回空串，不继续处理
            return "";
        }
        // The cache entry is keyed by StringUtils.toFileKey(url) plus ".jpg". A missing or absent
        // file leaves cachedPath null, which makes onDownloaded start a download.
        File cachedFile = NetRequestHelper.getCachedFile(url, StringUtils.toFileKey(url) + ".jpg");
        if (cachedFile != null && cachedFile.exists()) {
            cachedPath = cachedFile.getAbsolutePath();
        }
        return cachedPath;
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadFile(params);
    }

    /**
     * Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.<br />
     * This method won't be invoked if the task was cancelled.
     *
     * @param path The result of the operation computed by {@link #doInBackground}.
     */
    @Override protected void onPostExecute(String path) {
        onDownloaded(path);
    }

    /**
     * 有本地文件时继续绘制，否则下载原图
     * @param path 本地地址
     */
    protected void onDownloaded(String path) {
        final ImagePreviewController controller = activityRef.get();
        if (controller == null) {
            // controller已经释放掉了，返回空，不继续处理
            return;
        }
        // The empty string returned when the controller was gone never reaches the decode, because
        // a cleared weak reference stays cleared and the check above has already returned.
        if (path != null) {
            // 下载后的图片，进行Bitmap绘制
            new DecodeBitmapTask(controller).execute(path);
        } else {
            // Set before the finishing check, so it is raised even when no download starts.
            controller.loading = true;
            if (controller.activity == null || controller.activity.isFinishing()) {
                return;
            }
            controller.activity.setLoading(true);
            NetRequestHelper.download(controller.activity, controller.imageUrl, new NetResponseListener<File>() {
                @Override public void onResponse(File file) {
                    controller.loading = false;
                    controller.activity.setLoading(false);
                    // The downloaded file's path is stored on the controller before decoding it.
                    controller.localPath = file.getAbsolutePath();
                    new DecodeBitmapTask(controller).execute(controller.localPath);
                }
            }, new NetErrorListener() {
                // On failure the flags are cleared and a toast is shown. No decode runs, so
                // loadFailed and the fallback image are not set here.
                @Override public void onErrorResponse(NetError error) {
                    LiveLogger.log("aaaaa.LoadAsyncTask.onErrorResponse e = [" + error + "]" + controller.imageUrl);
                    LiveLogger.logError(error.getMessage(), error);
                    controller.loading = false;
                    controller.activity.setLoading(false);
                    ToastUtil.show("下载原图失败，请检查网络");
                }
            });
        }
    }
}
