/*
 * Opens the download list screen from H5 by starting the intent from
 * DownloadListActivity.createIntent. The arguments and callback are not used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.lesson.download.DownloadListActivity;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class OpenCacheListWebAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject args, JsCallback callback) {
        activity.startActivity(DownloadListActivity.createIntent(activity));
    }
}
