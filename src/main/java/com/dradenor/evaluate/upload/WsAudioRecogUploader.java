/*
 * Streams audio chunks to a speech service over an OkHttp WebSocket and passes server replies to
 * an upload result callback. connect puts the config fields into a JSON query parameter and starts
 * the handshake. Until the listener's onOpen fires, addDataWrapper only queues chunks; sendChunks
 * then drains the queue in order. end queues a text "EOS" frame and sets ended, so a later close
 * is not reported as an error. The volatile flags are written both by callers and by OkHttp's
 * socket callback threads.
 */
package com.dradenor.evaluate.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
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

class WsAudioRecogUploader extends WebSocketListener implements IDataUploader {

    private final static boolean DEBUG = false;

    /**
     * Fallback endpoint that connect uses when the config's evaluate URL is null or empty.
     */
    String BASE_URL = "ws://203.0.113.10:9997/audioSearch/ws/speech";

    /**
     * Pending frames in send order, touched only inside synchronized methods of this object.
     */
    private List<UploadDataWrapper> list = new LinkedList<>();
    /**
     * True only from onOpen until closing, close or failure; sendChunks sends nothing while it is
     * false.
     */
    volatile boolean socketReady;
    /**
     * Set before the handshake starts, so a repeated connect returns early; cleared on close or
     * failure so connect can open a new socket.
     */
    volatile boolean connected;
    /**
     * Set by end; afterwards onClosed treats a close as expected and raises no error.
     */
    volatile boolean ended;
    EvaluateConfig mConfig;
    OkHttpClient mOkHttpClient;
    WebSocketListener mSocketListener;
    WebSocket mWebSocket;
    IUploadResultCallBack mResultCallBack;



    public IUploadResultCallBack getResultCallBack() {
        return mResultCallBack;
    }

    @Override
    public void setResultCallBack(IUploadResultCallBack resultCallBack) {
        this.mResultCallBack = resultCallBack;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public WsAudioRecogUploader(EvaluateConfig mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * Builds the parameters from short keys and config values; on JSONException the trace is
     * printed and the partly filled object is still returned.
     */
    public JSONObject getParam() {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("ak", UploadUtil.getAccessKey("audioSearch"));
            paramObj.put("vc", String.valueOf(AppContext.getVersionCode()));
            paramObj.put("os", "android");
            paramObj.put("fm", mConfig.getAudioFormat());
            paramObj.put("cuid", mConfig.getCuid());
            paramObj.put("uid", String.valueOf(mConfig.getUid()));
            paramObj.put("fr", mConfig.getFrom());
            paramObj.put("bb", mConfig.getBosBucket());
            paramObj.put("bd", mConfig.getBosDir());
            paramObj.put("st", String.valueOf(mConfig.getScoreType()));
            UploadUtil.checkCastJsonArray(paramObj, "rt", "audioSearch");
            UploadUtil.checkCastJsonArray(paramObj, "kp", mConfig.getKeyPoint());
            Map<String, Object> extraParams = mConfig.getExtraParams();
            // Extra params go in last, so one with the same key as a built-in field replaces it.
            if (null != extraParams) {
                for (String key : extraParams.keySet()) {
                    paramObj.put(key, extraParams.get(key));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObj;
    }

    @Override
    public synchronized void connect() {
        if (connected) return;
        connected = false;
        socketReady = false;
        String evaluateUrl = mConfig.getEvaluateUrl();
        String baseUrl = TextUtils.isEmpty(evaluateUrl) ? BASE_URL : evaluateUrl;
        // The whole JSON is encoded with Uri.encode so it travels as a single query value.
        baseUrl += "?param=";
        baseUrl += Uri.encode(getParam().toString());
        Request.Builder builder = new Request.Builder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Both timeouts are 120 000 ms, which is two minutes.
        okHttpBuilder.connectTimeout(120 * 1000, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(120 * 1000, TimeUnit.MILLISECONDS);
        mOkHttpClient = okHttpBuilder.build();
        Request request =  builder.url(baseUrl).build();

        mSocketListener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket senderWebSocket, Response response) {
                super.onOpen(senderWebSocket, response);
                // The socket is marked ready before flushing, so chunks queued before the
                // handshake go out now in their original order.
                socketReady = true;
                connected = true;
                sendChunks();
            }

            @Override
            public void onMessage(WebSocket senderWebSocket, String text) {
                super.onMessage(senderWebSocket, text);
                if (null != mResultCallBack) {
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(text));
                }
            }

            @Override
            public void onMessage(WebSocket senderWebSocket, ByteString bytes) {
                super.onMessage(senderWebSocket, bytes);

                // Binary frames are decoded as UTF-8 and delivered the same way as text frames.
                String msg = bytes.utf8();
                if (null != mResultCallBack) {
                    mResultCallBack.onReceiveData(UploadResultData.socketMsg(msg));
                }

            }

            @Override
            public void onClosing(WebSocket senderWebSocket, int code, String reason) {
                super.onClosing(senderWebSocket, code, reason);
                // Stops sending; chunks added from now on stay queued.
                socketReady = false;

            }

            @Override
            public void onClosed(WebSocket senderWebSocket, int code, String reason) {
                super.onClosed(senderWebSocket, code, reason);
                connected = false;
                // A close after end is expected; a close before end is reported with the server's
                // reason.
                if (!ended && null != mResultCallBack) {
                    mResultCallBack.onError( 102, "websocket connect closed : " + reason);
                }
                socketReady = false;

            }

            @Override
            public void onFailure(WebSocket senderWebSocket, Throwable e, Response response) {
                super.onFailure(senderWebSocket, e, response);
                // Clearing both flags lets a later connect call try again.
                connected = false;
                socketReady = false;
                if (null != mResultCallBack) {
                    mResultCallBack.onError(101, "websocket connect error");
                }
            }
        };
        // Marked connected before newWebSocket, so a second connect while the handshake is pending
        // returns at the first check.
        connected = true;
        mWebSocket = mOkHttpClient.newWebSocket(request, mSocketListener);
    }

    private static final Charset defCharset = Charset.forName("UTF-8");

    /**
     * Both addDataWrapper and onOpen call this. Frames leave from the head of the list, so the
     * send order matches the add order. Text wrappers go as string frames and all others as binary
     * frames.
     */
    final synchronized void sendChunks() {
        if (!socketReady) return;
        while (list.size() > 0) {
            UploadDataWrapper dataWrapper = list.remove(0);
            byte[] bytes = dataWrapper.getBytes();
            if (dataWrapper.isTextMsg()) {
                mWebSocket.send(new String(bytes, defCharset));
            } else {
                mWebSocket.send(ByteString.of(bytes, 0, bytes.length));
            }
        }
    }

    @Override
    public void addDataWrapper(byte[] bytes) {
        addDataWrapper(bytes, false);
    }

    /**
     * Each chunk is queued first and then a flush is tried, so nothing is lost when the socket is
     * not yet ready.
     */
    private synchronized void addDataWrapper(byte[] bytes,boolean textMsg) {
        UploadDataWrapper dataWrapper = new UploadDataWrapper();
        dataWrapper.setBytes(bytes);
        dataWrapper.setTextMsg(textMsg);
        list.add(dataWrapper);
        sendChunks();
    }

    @Override
    public void end() {
        // "EOS" is queued behind any audio not yet sent. If end runs before onOpen, it goes out
        // last when the queue is flushed.
        addDataWrapper("EOS".getBytes(defCharset), true);
        ended = true;
    }
}
