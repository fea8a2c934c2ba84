/*
 * Resolves an image URL to a local file and hands it to BitmapDecodeTask for display. The
 * background step only checks for an already cached copy. When there is none, onPostExecute starts
 * a download on the UI thread and shows the loading view until the download ends. It then decodes
 * the downloaded file, or shows a failure toast. Fields filled in the background step carry the
 * url, activity, view and loading view to those callbacks.
 */
package com.baidu.homework.activity.live.lesson.teachermsg;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.homework.lib_lessondetail.R;

import java.io.File;

public class ImageFileTask extends AsyncTask<Object, Void, String> {

    String url;
    TouchImageView imageView;
    Activity activity;
    View loadingView;

    @Override
    protected String doInBackground(Object... params) {
        return loadImageFile(params);
    }

    @Override
    protected void onPostExecute(String path) {
        showImage(path);
    }

    /**
     * Arguments are positional: url, page position (an Integer), activity, TouchImageView and
     * loading view. The cache name depends on the position, so position 3 looks for
     * cache_more_big_picture_path_3.jpg. A null result means no usable cached file exists.
     */
    protected String loadImageFile(Object... params) {
        url = (String) params[0];
        int position = (Integer) params[1];
        activity = (Activity) params[2];
        imageView = (TouchImageView) params[3];
        loadingView = (View) params[4];
        File out = NetRequestHelper.getCachedFile(url, "cache_more_big_picture_path_" + String.valueOf(position) + ".jpg");
        if (out != null && out.exists()) {
            return out.getAbsolutePath();
        }
        return null;
    }

    protected void showImage(String path) {
        if (path != null) {
            new BitmapDecodeTask().execute(path, imageView);
        } else {
            setLoadingVisible(true);
            NetRequestHelper.download(activity, url, new NetResponseListener() {
                @Override
                public void onResponse(Object response) {
                    File out = (File) response;
                    setLoadingVisible(false);
                    // url is replaced by the local path of the downloaded file, which is what the
                    // decoder reads.
                    url = out.getAbsolutePath();
                    new BitmapDecodeTask().execute(url, imageView);
                }
            }, new NetErrorListener() {
                @Override
                public void onErrorResponse(NetError error) {
                    setLoadingVisible(false);
                    // The null check guards the toast, which needs a context.
                    if (activity != null)
                        DialogHelper.showToastResource(activity, R.string.laoshishuo_image_load_fail, false);
                }
            });
        }
    }

    void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
