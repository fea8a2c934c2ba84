/*
 * Plain holder pairing an OkHttp call with its response and a success flag.
 */
package com.syronix.net;

import okhttp3.Call;
import okhttp3.Response;

public class ExecuteResult {

    public Call call;

    public Response response;

    public boolean success;
}
