/*
 * Receives an asynchronous request's outcome, either a failure exception or a response.
 */
package com.syronix.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface ExecutorCallback {

    void handleFailure(Call call, IOException e);

    void handleResponse(Call call, Response response);

}
