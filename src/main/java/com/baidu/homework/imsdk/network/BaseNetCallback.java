/*
 * Turns Retrofit callbacks for JSON models into a success/error pair. onResponse first treats
 * cancelled calls and HTTP codes other than 200, 206 and 304 as failures. It then records the
 * server clock from the Date header and merges the model's two spellings of error number and
 * message. Finally it routes by errNo: zero or a null body goes to onSuccess, and anything else
 * goes to onError; transport failures reach onError with code -1.
 */
package com.baidu.homework.imsdk.network;

import android.text.TextUtils;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.imsdk.common.net.model.BaseNetModel;

import java.util.Date;

import org.apache.http.impl.cookie.DateUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseNetCallback<T extends BaseNetModel> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ImLogger.debug("HttpCallBack.onResponse call = [" + call + "], response = [" + response + "]");
        // Any rejected status is passed to onFailure, so subclasses see it as onError(-1,
        // message).
        if (call == null || response == null || call.isCanceled() ||
                (response.raw().code() != 200 && response.raw().code() != 206 && response.raw().code() != 304)) {
            this.onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
        } else {
            syncServerTime(response.headers().get("Date"));
            // The lowercase field is copied only when errNo is still zero: errno=6 with errNo=0
            // leaves errNo at 6, so the call ends in onError(6, errstr).
            if (response.body() != null && response.body().errno != 0 && response.body().errNo == 0) {
                response.body().errNo = response.body().errno;
            }
            if(response.body() != null && TextUtils.isEmpty(response.body().errstr) && (!TextUtils.isEmpty(response.body().errStr))){
                response.body().errstr = response.body().errStr;
            }
            // A missing body counts as success, so onSuccess must cope with response.body() being
            // null.
            if (response.body() == null || response.body().errNo == 0) {
                onSuccess(response);
            } else if (response.body().errNo == 6) {
                onError(response.body().errNo, response.body().errstr);
            } else if (response.body().errNo == 3) {
                onError(response.body().errNo, response.body().errstr);
            } else if (response.body().errNo == 99) {
                onError(response.body().errNo, response.body().errstr);
            } else {
                onError(response.body().errNo, response.body().errstr);
            }
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(int errorNo, String errorMsg);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ImLogger.error("HttpCallBack.onFailure call = [" + call + "], t = [" + t + "]", t);
        onError(-1, t.getMessage());
    }


    /**
     * Parses an HTTP date header with Apache DateUtils and hands its epoch milliseconds to
     * ServerTimeUtils; a missing or unparsable header leaves the stored server time as it was.
     */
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
