package com.android.volley;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the volley fork's file-download request: a GET whose body is written to path; the
 * File goes to the FileDownloadListener, failures to it and to the error listener when one is given.
 */
public class FileDownloadRequest extends Request<File> {
    private final String path;
    private final FileDownloadListener listener;

    public FileDownloadRequest(String url, String path, FileDownloadListener listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(response.data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
        listener.onProgress(response.data.length, response.data.length);
        return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(File response) {
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        listener.onError(error);
        super.deliverError(error);
    }

    @Override
    public void cancel() {
        super.cancel();
        listener.onCancel();
    }
}
