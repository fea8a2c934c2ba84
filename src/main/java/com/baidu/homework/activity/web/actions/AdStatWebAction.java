/*
 * Queues a hidden system download of the URL a web page supplies, saved in the public Downloads
 * directory, and returns a JSON result code to the page. The code is 0 when the download is queued
 * and 1 otherwise.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Environment;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.FileDownloadHelper;
import com.baidu.homework.common.utils.IoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatWebAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) throws JSONException {
        // The storage check comes first, so a missing or full SD card answers 1 without reading
        // any parameters.
        if (IoUtils.isSdCardMounted() && IoUtils.hasAvailableSpace()) {
            String url = params.getString("url");
            // The file name is the current time in milliseconds plus ".apk", so two calls in
            // different milliseconds get distinct names. A missing "url" key makes getString throw
            // JSONException to the caller before anything is queued.
            long downloadID = FileDownloadHelper.enqueueSystemDownload(activity,
                    DownloadManager.Request.VISIBILITY_HIDDEN, System.currentTimeMillis() + ".apk", params.toString(),
                    url, Environment.DIRECTORY_DOWNLOADS);
            // An id of -1 is treated as a failed enqueue.
            if (downloadID != -1) {
                returnCallback.respond("{\"result\":0}");
            } else {
                returnCallback.respond("{\"result\":1}");
            }
        } else {
            returnCallback.respond("{\"result\":1}");
        }
    }
}
