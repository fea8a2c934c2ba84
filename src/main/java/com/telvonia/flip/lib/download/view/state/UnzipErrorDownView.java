/*
 * Error panel for a failed courseware unzip: its message tells the user to contact teaching staff
 * before retrying, and retry asks the manager to show loading again.
 */
package com.telvonia.flip.lib.download.view.state;

import android.app.Activity;

import com.telvonia.flip.lib.download.DownType;
import com.telvonia.flip.lib.download.DownLoadViewManager;

public class UnzipErrorDownView extends BaseDownloadStateView {
    public UnzipErrorDownView(Activity activity, DownLoadViewManager callback) {
        super(activity, callback);
    }

    @Override
    public String getErrorText() {
        return "课件解压失败，请联系教务老师后重试";
    }

    @Override
    public void onRetry() {
        callback.showLoading(true);
    }

    @Override
    public DownType getType() {
        return DownType.UNZIP_ERROR;
    }
}
