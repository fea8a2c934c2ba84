package com.baidu.homework.livecommon.logreport;

import android.os.AsyncTask;

import okhttp3.RequestBody;

/**
 * Builds the signed URL on a background thread; postLog is then called from onPostExecute on the UI
 * thread.
 */
class SignedUploadTask extends AsyncTask<String, Void, String> {
    private String url;
    private RequestBody body;
    final LogReportUtils owner;

    public SignedUploadTask(LogReportUtils owner, String url, RequestBody body) {
        this.owner = owner;
        this.url = url;
        this.body = body;
    }

    @Override
    protected String doInBackground(String... params) {
        // The execute() arguments are ignored; the result is the signed URL.
        return postRequest(params);
    }

    protected String postRequest(String... params) {
        return owner.buildSignedUrl(url);
    }

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    protected void onResult(String resultString) {
        owner.postLog(body, resultString);
    }
}
