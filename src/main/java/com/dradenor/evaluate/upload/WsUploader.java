/*
 * Streams audio to a speech-scoring service over an OkHttp WebSocket and reports the server's
 * replies through IUploadResultCallBack. connect builds the client and a listener. When the socket
 * opens, the listener first sends one JSON text message of parameters taken from EvaluateConfig,
 * then marks the socket ready and flushes queued chunks. addDataWrapper queues binary audio and
 * end queues a text "EOS" marker; both go through a synchronized queue, so chunks added before the
 * socket opens are held and sent in order. The volatile flags connected, socketReady and ended are
 * shared between callers and OkHttp's listener thread.
 */
package com.dradenor.evaluate.upload;

import android.text.TextUtils;

import com.baidu.homework.base.AppInfo;
import com.dradenor.evaluate.EvaluateConfig;

import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

class WsUploader extends WebSocketListener implements IDataUploader {
    private static final boolean DEBUG = false;

    String BASE_URL = "ws://192.168.240.183:8888/gop/ws/speech";
    /**
     * Pending chunks in FIFO order; this list is only touched inside the synchronized
     * addDataWrapper and sendChunks.
     */
    private List<UploadDataWrapper> list = new LinkedList<>();
    EvaluateConfig mConfig;
    IUploadResultCallBack mResultCallBack;
    public WsUploader(EvaluateConfig config) {
        mConfig = config;
    }

    public IUploadResultCallBack getResultCallBack() {
        return mResultCallBack;
    }

    @Override
    public void setResultCallBack(IUploadResultCallBack mResultCallBack) {
        this.mResultCallBack = mResultCallBack;
    }

    /**
     * Becomes true once connect has issued the socket request, and false again after a close or
     * failure.
     */
    volatile boolean connected;

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Set by end(), so a close that arrives afterwards is not reported as an error.
     */
    volatile boolean ended;

    @Override
    public void connect() {
        // Both flags are cleared first, so queued data is held until the new socket opens.
        connected = false;
        socketReady = false;
        // The text is filtered once and reused for both the access key and the "rt" field.
        final String text = UploadUtil.filterText(mConfig.getRefText());
        String sUrl = mConfig.getEvaluateUrl();
        if (TextUtils.isEmpty(sUrl)) {
            sUrl = BASE_URL;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read timeouts are both 120 seconds.
                builder.connectTimeout(120 * 1000, TimeUnit.MILLISECONDS);
                builder.readTimeout(120 * 1000, TimeUnit.MILLISECONDS);
        mOkHttpClient = builder.build();

        Request request = new Request.Builder()
                .url(sUrl)
                .build();
        mSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                JSONObject body = new JSONObject();
                try {
                    body.put("ak", UploadUtil.getAccessKey(text));
                    body.put("vc", String.valueOf(AppInfo.getVersionCode()));
                    body.put("os", "android");
                    body.put("fm", mConfig.getAudioFormat());
                    body.put("cuid", mConfig.getCuid());
                    body.put("uid", String.valueOf(mConfig.getUid()));
                    body.put("fr", mConfig.getFrom());
                    body.put("bb", mConfig.getBosBucket());
                    body.put("bd", mConfig.getBosDir());
                    body.put("st", String.valueOf(mConfig.getScoreType()));
                    // "rt" and "kp" go in as JSON arrays when their strings start with "[", and
                    // are omitted when null.
                    UploadUtil.checkCastJsonArray(body, "rt", text);
                    UploadUtil.checkCastJsonArray(body, "kp", mConfig.getKeyPoint());

                    // Extra params are written after the fixed fields, so a key such as "uid" in
                    // the map replaces the value set above.
                    Map<String, Object> extraParams = mConfig.getExtraParams();
                    if (extraParams != null) {
                        for (String key : extraParams.keySet()) {
                            body.put(key, extraParams.get(key));
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops filling the remaining fields, but the partial body is
                    // still sent below.
                    e.printStackTrace();
                }
                // The parameter message goes out before socketReady becomes true, so it always
                // precedes any queued audio.
                mWebSocket.send(body.toString());
                socketReady = true;
                sendChunks();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                if (mResultCallBack != null) {
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(text));
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                if (mResultCallBack != null) {
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(bytes.utf8()));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                // Once the server starts closing, new chunks stay queued instead of being sent.
                socketReady = false;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                connected = false;
                // A close before end() was called is reported as error 102 with the server's
                // reason; a transport failure is reported as 101 below.
                if (!ended) {
                    if (mResultCallBack != null) {
                        mResultCallBack.onError(102, "websocket connect closed : " + reason);
                    }
                }
                socketReady = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                connected = false;
                socketReady = false;
                if (mResultCallBack != null) {
                    mResultCallBack.onError(101, "websocket connect error");
                }
            }
        };
        // connected becomes true here, before the socket has actually opened.
        connected = true;
        sendChunks();
        mWebSocket = mOkHttpClient.newWebSocket(request, mSocketListener);
    }

    WebSocket mWebSocket;
    WebSocketListener mSocketListener;
    OkHttpClient mOkHttpClient;
    volatile boolean socketReady;

    private static final Charset defCharset = Charset.forName("UTF-8");

    /**
     * Drains the whole queue only while socketReady is true; otherwise it leaves the queue
     * untouched. Text wrappers are decoded as UTF-8 and sent as text frames, all others as binary
     * frames.
     */
    final synchronized void sendChunks() {
        if (socketReady) {
            while (list.size() > 0) {
                UploadDataWrapper wrapper = list.remove(0);
                byte[] bytes = wrapper.getBytes();
                if (wrapper.isTextMsg()) {
                    mWebSocket.send(new String(bytes, defCharset));
                } else {
                    mWebSocket.send(ByteString.of(bytes, 0, bytes.length));
                }
            }
        }
    }

    @Override
    public void addDataWrapper(byte[] bytes) {
        addDataWrapper(bytes, false);
    }

    /**
     * Every added chunk triggers a send attempt, so once the socket is open the data goes out at
     * once.
     */
    private synchronized void addDataWrapper(byte[] bytes, boolean textMsg) {
        UploadDataWrapper wrapper = new UploadDataWrapper();
        wrapper.setBytes(bytes);
        wrapper.setTextMsg(textMsg);
        list.add(wrapper);
        sendChunks();
    }

    @Override
    public void end() {
        // "EOS" is queued as a text frame behind all audio added earlier, so it is sent after that
        // audio.
        addDataWrapper("EOS".getBytes(defCharset), true);
        ended = true;
    }
}
