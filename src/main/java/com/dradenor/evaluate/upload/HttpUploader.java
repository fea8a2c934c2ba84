/*
 * Uploads audio for evaluation against a reference text over one chunked HTTP PUT and reports the
 * reply through an IUploadResultCallBack. connect() builds a JSON "param" header from
 * EvaluateConfig, including the filtered reference text, an access key from UploadUtil for that
 * text, the app version code and the configured bucket, dir and score type. It then opens the
 * request and flushes any queued buffers. addDataWrapper queues each new buffer and writes it at
 * once if the stream is open. end() closes the request body, reads the status and the first
 * response line, disconnects and then calls the callback; a static AES/CBC helper sits alongside.
 */
package com.dradenor.evaluate.upload;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.SslHelper;
import com.dradenor.evaluate.EvaluateConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AudioFile上传实现
 *
 */
class HttpUploader implements IDataUploader {

    private static final String DEFAULT_REG_URL = "https://www.speech.example/gop2/dynamic/recognize";//默认上传地址
    private static final String DEFAULT_HOST = "www.speech.example";
    private static final int CONNECT_TIMEOUT = 60*1000; //连接超时时间
    private static final int READ_TIMEOUT = 60*1000;    //读取超时时间

    private List<UploadDataWrapper> list;

    private DataOutputStream outputStream;
    private HttpURLConnection connection;
    private boolean connected;

    /**
     * Start at the 60000 ms defaults, and connect() replaces them with configured values that are
     * positive.
     */
    private int connectTimeout = CONNECT_TIMEOUT;
    private int readTimeOut = READ_TIMEOUT;

    private EvaluateConfig mConfig;

    IUploadResultCallBack mResultCallBack;

    HttpUploader(EvaluateConfig config) {
        list = new LinkedList<UploadDataWrapper>();
        mConfig = config;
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
            // The filtered text feeds both the rt entry and the access key, so both see the same
            // text.
            String refText = UploadUtil.filterText(mConfig.getRefText());//过滤refText

            String urlStr = mConfig.getEvaluateUrl();
            if(TextUtils.isEmpty(urlStr)){
                // A null or empty configured URL falls back to the default evaluation endpoint.
                urlStr = DEFAULT_REG_URL;
            }
            URL url = new URL(urlStr);
            connection = (HttpURLConnection)url.openConnection();
            connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            if (connection instanceof HttpsURLConnection) {
                try {
                    SSLSocketFactory sslSocketFactory = SslHelper.getSslSocketFactory();
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A configured timeout of 0 or less keeps the 60-second default, while for example a
            // getHttpReadTimeout() of 30000 sets a 30-second read timeout.
            if(mConfig.getHttpConnectTimeout() > 0){
                connectTimeout = mConfig.getHttpConnectTimeout();
            }
            if(mConfig.getHttpReadTimeout() > 0){
                readTimeOut = mConfig.getHttpReadTimeout();
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeOut);
            // Chunked streaming lets buffers be sent as they arrive, in chunks of 102400 bytes.
            connection.setChunkedStreamingMode(102400);
            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Content-Type", "audio/x-raw");
            connection.setRequestProperty("Connection", "keep-alive");
            JSONObject paramJson = new JSONObject();
            // If a put throws, the remaining keys are skipped but the header is still sent with
            // what was added, and extraParams entries replace same-named keys such as ak or fm.
            try {
                paramJson.put("ak", UploadUtil.getAccessKey(refText));
                paramJson.put("vc", String.valueOf(AppContext.getVersionCode()));
                paramJson.put("os", "android");
                paramJson.put("fm", mConfig.getAudioFormat());
                paramJson.put("cuid", mConfig.getCuid());
                paramJson.put("uid", String.valueOf(mConfig.getUid()));
                paramJson.put("fr", mConfig.getFrom());
                paramJson.put("bb", mConfig.getBosBucket());
                paramJson.put("bd", mConfig.getBosDir());
                paramJson.put("st", String.valueOf(mConfig.getScoreType()));
                UploadUtil.checkCastJsonArray(paramJson, "rt", refText);
                UploadUtil.checkCastJsonArray(paramJson, "kp", mConfig.getKeyPoint());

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
            connected = true;

            // If getOutputStream throws, the IOException catch resets connected, and UploadTask
            // calls connect() again with the next data message.
            outputStream = new DataOutputStream(connection.getOutputStream());
            // Flushes buffers that were queued while no stream was open.
            sendChunks();

        } catch (MalformedURLException e) {
            connected = false;
            e.printStackTrace();
        } catch (IOException e) {
            connected = false;
            e.printStackTrace();
        }
    }

    /**
     * AES加密
     *
     * @param iv        加密的iv
     * @param key       加密的key
     * @param plain     加密的原始数据
     * @return  加密后的数据
     */
    public static byte[] encrypt(String iv, String key, byte[] plain) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Key and IV bytes come from String.getBytes in the platform default charset. AES needs a
        // 16, 24 or 32-byte key and CBC a 16-byte IV, or init throws. With NoPadding, plain must
        // be a multiple of 16 bytes or doFinal throws IllegalBlockSizeException, and the output is
        // as long as plain.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(plain);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    private void sendChunks(){
        // Each chunk is removed before writing, so a failed write drops that chunk, and while
        // outputStream is null chunks wait in the queue.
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
            // Closing the stream finishes the chunked request body; then this blocks until the
            // server responds.
            outputStream.close();
            // errorId is 0 for 200, 1 for other codes whose body can be read and 2 for any
            // IOException. Codes of 400 and up count as 2 because getInputStream throws for them,
            // and only the first body line is kept.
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
            // connected is cleared only on this path, so it stays true after an IOException.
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
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The connection is released before the callback runs.
            connection.disconnect();
        }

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
        // Unlike the recognition uploader, every buffer is queued whatever the mode.
        UploadDataWrapper wrapper = new UploadDataWrapper();
        wrapper.setBytes(dataArr);
        list.add(wrapper);
        sendChunks();
    }

}
