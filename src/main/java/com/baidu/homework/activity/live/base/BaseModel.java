/*
 * Base class for models that issue network requests on behalf of a screen. The constructor stores
 * a weak reference to the context and creates an empty request list. sendRequest then issues each
 * request through NetRequestHelper with that context and records it in the list.
 */
package com.baidu.homework.activity.live.base;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 通用biz
 */

public class BaseModel {
    /**
     * Weak, so the model does not keep the activity alive.
     */
    protected WeakReference<Context> contextRef;
    private ArrayList<Request> requests;

    protected BaseModel(Context activity) {
        init(activity);
    }

    public void sendRequest(InputBase inputBase, NetResponseListener responseListener,
                            NetErrorListener errorListener){
        Request request;
        // If the context has been collected, the request is logged and dropped, and neither
        // listener is called.
        if (requests == null || contextRef == null || contextRef.get() == null) {
            Log.e("BaseBiz", "Model not attach, params are empty");
            return;
        }

        request = NetRequestHelper.request(contextRef
                        .get(), inputBase, responseListener , errorListener);

        // Each issued request is appended to the list.
        requests.add(request);
    }

    private void init(Context activity) {
        requests = new ArrayList<Request>();
        contextRef = new WeakReference<Context>(activity);
    }
}
