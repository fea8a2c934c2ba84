/*
 * Error panel for a failed download: shows a network-problem message, and retry asks the manager
 * to show the loading panel again through showLoading(true).
 */
package com.telvonia.flip.lib.download.view.state;

import android.app.Activity;

import com.telvonia.flip.lib.download.DownType;
import com.telvonia.flip.lib.download.DownLoadViewManager;

public class DownErrorView extends BaseDownloadStateView {
    public DownErrorView(Activity activity, DownLoadViewManager callback) {
        super(activity, callback);
    }

    @Override
    public String getErrorText() {
        return "网络开小差了，请重新试试吧";
    }

    @Override
    public void onRetry() {
        callback.showLoading(true);
    }

    @Override
    public DownType getType() {
        return DownType.DOWN_ERROR;
    }

}
