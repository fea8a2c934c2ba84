/*
 * Posts a status update to the Weibo share endpoint from a new background thread. Without a bitmap
 * the body is a URL-encoded form; with one it is a multipart form that carries the picture as
 * JPEG. postWithImage starts the thread, send writes the request and reads the reply, and
 * writeField writes each text part. The result is posted to the main looper, so the listener's
 * onResponse or onError runs on the main thread.
 */
package com.baidu.homework.common.utils.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a status, with or without a picture, to the Weibo open API for the signed-in account and
 * tells the listener the answer (on the main thread).
 */
public class WeiboShareRequest {

    private static final String SHARE_URL = "https://api.weibo.com/2/statuses/share.json";
    /**
     * Each part begins with two dashes and this boundary, and the body ends with the boundary
     * followed by two more dashes.
     */
    private static final String BOUNDARY = "----weiboShareBoundary";

    private final Activity activity;
    private final String appKey;
    private final Oauth2AccessToken accessToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeiboShareRequest(Activity activity, String appKey, Oauth2AccessToken accessToken) {
        this.activity = activity;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void post(String status, String lat, String lon, RequestListener listener) {
        postWithImage(status, null, lat, lon, listener);
    }

    /**
     * Returns at once, and each call opens its own connection. Only an IOException from send
     * reaches onError.
     */
    public void postWithImage(final String status, final Bitmap image, String lat, String lon, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = send(status, image);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new WeiboException(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private String send(String status, Bitmap image) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(SHARE_URL).openConnection();
        OutputStream out = null;
        InputStream in = null;
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Connecting and reading may each wait up to 15 seconds before failing with an
            // IOException, which the listener gets through onError.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (image == null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                out = conn.getOutputStream();
                // Each value is percent-encoded as UTF-8, so an & or = inside the status cannot
                // split the fields.
                out.write(("source=" + URLEncoder.encode(appKey, "UTF-8")
                        + "&access_token=" + URLEncoder.encode(accessToken.getToken(), "UTF-8")
                        + "&status=" + URLEncoder.encode(status, "UTF-8")).getBytes("UTF-8"));
            } else {
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                DataOutputStream data = new DataOutputStream(conn.getOutputStream());
                out = data;
                writeField(data, "source", appKey);
                writeField(data, "access_token", accessToken.getToken());
                writeField(data, "status", status);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // The whole picture is compressed to JPEG at quality 90 and held in memory before
                // any of it is written.
                image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                data.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\"\r\n"
                        + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                data.write(jpeg.toByteArray());
                data.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            }
            // Closing the output completes the request body before the response code is read. The
            // finally block closes it again quietly.
            out.close();
            int code = conn.getResponseCode();
            in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            String text = body.toString("UTF-8");
            // An error reply becomes an IOException whose message is the server's body text.
            if (code >= 400) {
                throw new IOException(text);
            }
            return text;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            conn.disconnect();
        }
    }

    /**
     * Ignores close errors, so clean-up in finally cannot replace the result or exception of send.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes one text part: the boundary line, a disposition header with the field name, a blank
     * line, then the value as it is and a line break.
     */
    private void writeField(DataOutputStream data, String name, String value) throws IOException {
        data.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }
}
