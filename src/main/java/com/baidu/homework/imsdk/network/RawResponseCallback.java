/*
 * Applies the same screening as BaseNetCallback to endpoints that return an unparsed body. A
 * rejected call, a transport failure, or an empty or unreadable body all end in onError(-1, ...).
 * Otherwise the server time is taken from the Date header and the whole body text goes to
 * onSuccess.
 */
package com.baidu.homework.imsdk.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import org.apache.http.impl.cookie.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RawResponseCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (call == null || response == null || call.isCanceled() ||
                (response.raw().code() != 200 && response.raw().code() != 206 && response.raw().code() != 304)) {
            this.onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
        } else {
            syncServerTime(response.headers().get("Date"));
            String responseString = "";
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the body to its end and closes it, so it can be consumed only
                    // once; an IOException here leaves responseString empty, which becomes the
                    // empty-data error below.
                    responseString = body.string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(responseString)) {
                onSuccess(responseString);
            } else {
                //同步消息为空
                onError(-1, "返回数据为空");
            }
        }
    }

    public abstract void onSuccess(String data);

    public abstract void onError(int errorNo, String errorMsg);

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport errors and cancellations share code -1 with empty responses, so only the
        // message tells them apart.
        onError(-1, t.getMessage());
    }

    private static void syncServerTime(String serverTime) {
        if (serverTime != null) {
            try {
                Date netDate = DateUtils.parseDate(serverTime);
                com.baidu.homework.imsdk.common.time.ServerTimeUtils.setServerTime(netDate.getTime());
            } catch (Exception ex) {
                return;
            }
        }
    }
}
