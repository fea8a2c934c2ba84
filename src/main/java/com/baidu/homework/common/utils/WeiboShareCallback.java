/*
 * Turns a Weibo SDK request outcome into a ShareStatus for the caller, closing the share's waiting
 * dialog first on either path.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.WeiboShareUtils.ShareStatus;
import com.baidu.homework.common.utils.WeiboShareUtils.ShareStatus.Status;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

class WeiboShareCallback implements RequestListener {
    final WeiboShareUtils shareUtils;

    private ResultCallback<ShareStatus> callback;

    public WeiboShareCallback(WeiboShareUtils shareUtils, ResultCallback<WeiboShareUtils.ShareStatus> callback) {
        this.shareUtils = shareUtils;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        shareUtils.loadingDialog.dismissWaiting();

        callback.callback(new ShareStatus(Status.SUCCESS, ""));
    }

    @Override
    public void onError(WeiboException e) {
        shareUtils.loadingDialog.dismissWaiting();

        // Replaced only when the exception message parses as JSON with a numeric error_code; that
        // code is then looked up in the shared error message table.
        String errorMessage = "";
        try {
            JSONObject json = new JSONObject(e.getMessage());
            int errorCode = Integer.parseInt(json.getString("error_code"));
            errorMessage = WeiboShareUtils.errorMessages.get(errorCode);
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Placed in finally so the caller is told of the failure even when parsing throws.
            callback.callback(new ShareStatus(Status.FAIL, errorMessage));
        }
    }
}
