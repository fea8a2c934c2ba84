/*
 * Resolves a thumbnail's small and large image URLs to cached local files when they exist, then
 * opens PhotoShowActivity on the large one. doInBackground returns a two-entry array, each entry a
 * cached file path or the original URL, and returns null when the task is cancelled between steps.
 * When offline and the large image is still an http URL, it shows a failure toast instead of
 * opening the viewer.
 */
package com.baidu.homework.livecommon.photo;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.baidu.homework_livecommon.R;

import java.io.File;

class PictureCachePathTask extends AsyncTask<String, Void, String[]> {
     
     final PhotoUtils utils;

    public PictureCachePathTask(PhotoUtils photoutils, View v) {
         
        utils = photoutils;
        view = v;
    }

    @Override
    protected String[] doInBackground(String params[]) {
        String path[] = null;
        // Cancellation is rechecked after each cache lookup because ThumbnailClickListener cancels
        // the previous task on every tap.
        if (!isCancelled()) {
            String smallPath = params[0];
            String bigPath = params[1];
            if (!isCancelled()) {
                path = new String[2];
                File smallFile = NetRequestHelper.getCachedFile(smallPath, "cache_small_picture_path.jpg");
                if (!isCancelled()) {
                    File bigFile = NetRequestHelper.getCachedFile(bigPath, "cache_big_picture_path.jpg");
                    // e.g. a cached large image turns path[1] into an absolute file path, which
                    // PhotoShowActivity then decodes directly because it no longer starts with
                    // http.
                    path[0] = smallFile == null || !smallFile.exists() ? smallPath : smallFile.getAbsolutePath();
                    path[1] = bigFile == null || !bigFile.exists() ? bigPath : bigFile.getAbsolutePath();
                    if (isCancelled()) {
                        path = null;
                    }
                } else {
                    path = null;
                }
            } else {
                path = null;
            }
        }
        return path;
    }

    @Override
    protected void onPostExecute(String path[]) {
        openBigPicture(path);
    }

    protected void openBigPicture(String path[]) {
        super.onPostExecute(path);
        if (path != null && view != null && view.getContext() != null) {
            // path[1] still starting with http means no cached copy exists, and it cannot be
            // fetched without a network.
            if (NetworkUtils.isNetworkConnected() == false && !TextUtils.isEmpty(path[1]) && path[1].startsWith("http")) {
                if (view.getContext() instanceof Activity) {
                    StatManager.trackEvent("PICTURE_BIG_DOWNLOAD_NONET");
                }
                ToastUtil.show("下载原图失败，请检查网络");
                return;
            } else {
                Activity context = (Activity) view.getContext();
                // Opened with saving and the transition enabled; the small path in path[0] is not
                // passed on.
                context.startActivity(PhotoShowActivity.createIntent(context, path[1], "", true, true));
                context.overridePendingTransition(R.anim.live_common_photo_activity_in, 0);
                return;
            }
        }
    }
    private View view;
}
