package com.baidu.homework.common.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/**
 * NetRequestHelper.request under the name some callers use.
 */
public class Net {
    public static <T> Request<T> request(Context context, InputBase input, NetResponseListener<T> listener, NetErrorListener errorListener) {
        return NetRequestHelper.request(context, input, listener, errorListener);
    }
}
