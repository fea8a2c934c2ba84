/*
 * Error panel for a failed request: it shows the same network-problem message as the download
 * error panel, but its retry asks the manager to retry entering the room instead.
 */
package com.telvonia.flip.lib.download.view.state;

import android.app.Activity;

import com.telvonia.flip.lib.download.DownType;
import com.telvonia.flip.lib.download.DownLoadViewManager;

public class RequestErrorDownView extends BaseDownloadStateView {

    public RequestErrorDownView(Activity activity, DownLoadViewManager callback) {
        super(activity, callback);
    }


    @Override
    public String getErrorText() {
        return "网络开小差了，请重新试试吧";
    }

    @Override
    public void onRetry() {
        callback.retryEnterRoom();
    }

    @Override
    public DownType getType() {
        return DownType.REQUEST_ERROR;
    }
}
