/*
 * Sends a composition evaluation request, as an image upload when a path is given or as a plain
 * request otherwise. The outcome is reported through a Pair of a status code and the response. A
 * waiting dialog is shown only when forceOcr is set, but both listeners dismiss it. The activity's
 * own dialog helper is used when the activity is a BaseActivity.
 */
package com.baidu.homework.activity.search.english;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Enzuoweneval;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.dialog.DialogHelper;

import java.io.File;
import com.baidu.homework.common.net.model.v1.Enzuoweneval$Input;

public class EnCompositionSearchRequest {

    public static void requestSearch(final Activity activity, boolean forceOcr, String q, String webOcr, String imagePath, final ResultCallback<Pair<Integer, Enzuoweneval>> callback) {
        final DialogHelper dialog;
        if (activity instanceof BaseActivity) {
            dialog = ((BaseActivity) activity).getLoadingDialog();
        } else {
            dialog = new DialogHelper();
        }

        if (forceOcr) {
            dialog.showWaitingDialog(activity, R.string.please_wait);
        }

        // q and webOcr go into the request input in both branches; when an image is present it is
        // sent under the name image.
        Enzuoweneval$Input input = Enzuoweneval$Input.buildInput(q, webOcr);
        final NetResponseListener<Enzuoweneval> successListener = new NetResponseListener<Enzuoweneval>() {
            @Override
            public void onResponse(Enzuoweneval response) {
                dialog.dismissWaitingDialog();
                if (callback != null) {
                    // Status 0 comes with the response, and the statistics event is recorded after
                    // the callback runs.
                    callback.callback(new Pair<Integer, Enzuoweneval>(0, response));
                }
                StatManager.onEvent("EN_COMP_ENTRY_DETAIL");
            }
        };
        final NetErrorListener errorListener = new NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                dialog.dismissWaitingDialog();
                if (callback != null) {
                    // Status -1 comes with no response. The error screen then opens with the
                    // server's error info, or with a fixed fallback text when no error code is
                    // present.
                    callback.callback(new Pair<Integer, Enzuoweneval>(-1, null));
                }
                if (activity != null) {
                    NetErrorCodes errorCode = error.getErrorCode();
                    activity.startActivity(EnCompositionErrorActivity.createIntent(activity, errorCode == null ? "加载失败" : errorCode.getErrorInfo()));
                }
            }
        };

        if (imagePath == null) {
            NetRequestHelper.request(activity, input, successListener, errorListener);
        } else {
            NetRequestHelper.upload(activity, input, "image", new File(imagePath), successListener, errorListener);
        }
    }
}
