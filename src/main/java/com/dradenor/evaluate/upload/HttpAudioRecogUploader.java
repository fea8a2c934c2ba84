/*
 * Uploads audio for general recognition over one chunked HTTP PUT and reports the server's reply
 * through an IUploadResultCallBack. connect() opens the request with a JSON "param" header built
 * from EvaluateConfig and then sends data at once. In file mode (isRecord false) it streams the
 * whole evaluate file, and in record mode it drains a queue that addDataWrapper fills. end() reads
 * the response, closes the streams, disconnects and then, if a callback is set, calls onError or
 * onReceiveData. The queue, stream and connection are plain fields with no locking, and UploadTask
 * calls connect, addDataWrapper and end on its handler thread.
 */
package com.dradenor.evaluate.upload;

import android.text.TextUtils;

import com.baidu.homework.common.net.SslHelper;
import com.dradenor.evaluate.EvaluateConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用识别上传
 */
class HttpAudioRecogUploader implements IDataUploader{

    private static final String DEFAULT_REG_URL = "https://www.speech.example/audio2words/dynamic/recognize";//通用识别默认上传地址
    private static final String DEFAULT_HOST = "www.speech.example";

    /**
     * Pending chunks in arrival order, used only in record mode.
     */
    private List<UploadDataWrapper> list;

    private DataOutputStream outputStream;
    private HttpURLConnection connection;
    private boolean connected;

    private EvaluateConfig mConfig;

    IUploadResultCallBack mResultCallBack;

    /**
     * True when audio arrives through addDataWrapper, and false when the whole evaluate file is
     * sent from connect().
     */
    private boolean mRecord;

    HttpAudioRecogUploader(EvaluateConfig config, boolean isRecord){
        list = new LinkedList<UploadDataWrapper>();
        mConfig = config;
        mRecord = isRecord;
    }

    public IUploadResultCallBack getResultCallBack() {
        return mResultCallBack;
    }

    @Override
    public void setResultCallBack(IUploadResultCallBack resultCallBack) {
        this.mResultCallBack = resultCallBack;
    }

    @Override
    public void connect() {
        try {
            String urlStr = mConfig.getEvaluateUrl();
            if(TextUtils.isEmpty(urlStr)){
                // A null or empty configured URL falls back to the default recognition endpoint.
                urlStr = DEFAULT_REG_URL;
            }
            URL url = new URL(urlStr);
            connection = (HttpURLConnection)url.openConnection();

            // Copies the global HttpURLConnection redirect setting onto this connection.
            connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            if (connection instanceof HttpsURLConnection) {
                try {
                    // If the socket factory cannot be obtained, the error is logged and the
                    // connection keeps the platform default factory.
                    SSLSocketFactory sslSocketFactory = SslHelper.getSslSocketFactory();
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 2 * 60 * 1000 = 120000 ms, applied both to connecting and to each read.
            int timeout = 2 * 60 * 1000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);

            // Chunked streaming lets the body be written without knowing its total length, and
            // 102400 is the chunk length in bytes.
            connection.setChunkedStreamingMode(102400);
            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Content-Type", "audio/x-raw");
            connection.setRequestProperty("Connection", "keep-alive");
            JSONObject paramJson = new JSONObject();
            // If a put throws, the remaining keys are skipped but the header is still sent with
            // what was added, and extraParams entries replace same-named base keys such as fm or
            // uid.
            try {
                paramJson.put("fr", mConfig.getFrom());
                paramJson.put("fm", mConfig.getAudioFormat());
                paramJson.put("uid", String.valueOf(mConfig.getUid()));
                paramJson.put("cuid", mConfig.getCuid());
                Map<String, Object> extraParams = mConfig.getExtraParams();
                if(extraParams != null){
                    for (String key: extraParams.keySet()) {
                        paramJson.put(key, extraParams.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            connection.setRequestProperty("param", paramJson.toString());
            // setRequestProperty replaces an existing value, so extra headers can override
            // Content-Type, Connection or param.
            Map<String, String> extraHeaders = mConfig.getExtraHeaders();
            if(extraHeaders != null){
                for(String key: extraHeaders.keySet()){
                    connection.setRequestProperty(key, extraHeaders.get(key));
                }
            }

            connection.connect();
            // If getOutputStream then throws, the IOException catch below resets connected to
            // false.
            connected = true;

            outputStream = new DataOutputStream(connection.getOutputStream());
            // Sends buffers queued before the stream existed, or the whole file in file mode.
            sendChunks();

        } catch (MalformedURLException e) {
            // After a failure connected stays false, so UploadTask calls connect() again on the
            // next data message.
            connected = false;
            e.printStackTrace();
        } catch (IOException e) {
            connected = false;
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    private void sendChunks(){
        // In file mode the file is copied in 1024-byte pieces, each flushed, and an error stops
        // the copy and is only logged while the file stream is still closed in finally.
        if(!mRecord){
            FileInputStream fileInputStream = null;
            try {
                File evaluateFile = mConfig.getEvaluateFile();
                fileInputStream = new FileInputStream(evaluateFile);
                byte[] buffer = new byte[1024];
                int len;
                while (outputStream != null && (len = fileInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    outputStream.flush();
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                try {
                    if(fileInputStream != null){
                        fileInputStream.close();
                    }
                } catch (Exception e){

                }
            }
            return;
        }

        // Each chunk is removed before it is written, so a chunk whose write fails is dropped
        // rather than retried, and while outputStream is null chunks stay queued.
        while (outputStream != null && list.size() > 0) {
            UploadDataWrapper wrapper = list.remove(0);
            try {
                outputStream.write(wrapper.getBytes());
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void end() {
        UploadResultData data = UploadResultData.httpMsg("");
        String errorMsg = "";
        int errorId = 0;
        InputStreamReader reader = null;
        try {
            // Only the first response line is kept in rawMsg. errorId is 0 for 200, 1 for any
            // other code whose body can be read and 2 for an IOException, and because
            // getInputStream throws for codes of 400 and up, those end as 2 with the exception
            // text.
            int code = connection.getResponseCode();
            reader = new InputStreamReader(connection.getInputStream());
            BufferedReader in = new BufferedReader(reader);
            if ((data.rawMsg = in.readLine()) == null) {
                data.rawMsg = "";
            }
            if (code == 200) {
                errorId = 0;
            } else {
                errorId = 1;
                errorMsg = "error:" + code;
            }
            outputStream.close();
            connected = false;
        } catch (IOException e) {
            e.printStackTrace();
            errorId = 2;
            errorMsg = e.toString();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Disconnects whether or not a reader was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The callback runs only after the streams are closed and the connection is released.
        if (mResultCallBack != null) {
            if (errorId != 0) {
                mResultCallBack.onError(errorId, errorMsg);
            } else {
                mResultCallBack.onReceiveData(data);
            }
        }
    }

    @Override
    public void addDataWrapper(byte[] dataArr) {
        // In file mode incoming buffers are ignored, since connect() has already sent the file
        // itself.
        if(mRecord){
            UploadDataWrapper wrapper = new UploadDataWrapper();
            wrapper.setBytes(dataArr);
            list.add(wrapper);
            sendChunks();
        }
    }

}
