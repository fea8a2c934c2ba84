/*
 * Drives log uploads: a caller requests one, the class receives a batch from LogCatRecorder
 * through a callback, serializes it to JSON with Gson, and posts it as a multipart form to the
 * addnotice endpoint with an anti-spam signature. requestCount counts pending requests and
 * lastUploadFinished keeps one POST in flight at a time. notifyRequestResult marks a request
 * finished, clears or restores the local log and loops back into checkAndUpload. Without network,
 * logs are saved locally instead.
 */
package com.baidu.homework.livecommon.logreport;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.net.NetErrorCodes;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.core.AntiSpam;
import com.baidu.homework.common.net.core.HttpNetwork;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.net.diagno.util.NetworkUtils;
import com.baidu.homework.livecommon.logreport.logcat.LogCatRecorder;
import com.baidu.homework.livecommon.logreport.logcat.LogCatUploadCallback;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.google.gson.Gson;
import com.syronix.net.ExecutorCallback;
import com.syronix.net.OkHttpExecutor;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReportUtils {
    private static LogReportUtils instance;
    /**
     * Pending upload requests: raised by uploadLog, lowered as each batch is sent, and zeroed when
     * a batch comes back empty.
     */
    int requestCount = 0;
    /**
     * False while a POST is in flight; checkAndUpload starts nothing until it is true again.
     */
    boolean lastUploadFinished = true;

    private LogReportUtils() {
    }

    public static LogReportUtils getInstance() {
        if (instance == null) {
            instance = new LogReportUtils();
        }
        return instance;
    }

    public void uploadLog(String from) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(LiveCommon.getApplication());
        LiveLogger.log((Object) ("logreport LogReportUtils.uploadLog from=[" + from + "] network connected [" + isConnected + "]"));
        if (isConnected) {
            // Clamps a negative count back to zero before counting this request.
            if (requestCount < 0) {
                requestCount = 0;
            }
            requestCount++;
            checkAndUpload();
        } else {
            LogCatRecorder.getInstance().saveToLocal();
        }
    }

    private void checkAndUpload() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(LiveCommon.getApplication());
        LiveLogger.log((Object) ("logreport LogReportUtils.uploadLog network connected [" + isConnected + "] requestCount=[" + requestCount + "] lastUploadFinish=[" + lastUploadFinished + "]"));
        if (isConnected) {
            // Starts a batch only when a request is pending and no upload is running; otherwise
            // the pending count waits until notifyRequestResult calls back in.
            if (requestCount > 0 && lastUploadFinished) {
                LogCatRecorder.getInstance().setCallback(new LogCatUploadCallback() {
                    @Override
                    public void onBatchReady(List<LogCatModel> catModels) {
                        LiveLogger.log((Object) ("logreport LogReportUtils.uploadLog catModels.size=[" + catModels.size() + "] params=[" + catModels + "]"));
                        // A non-empty batch takes one request off the count and marks an upload in
                        // flight before posting. An empty batch zeroes the count, ending the
                        // chain. Example: with two requests queued, the first batch leaves the
                        // count at 1, and after its reply checkAndUpload sends the next batch.
                        if (catModels != null && catModels.size() > 0) {
                            String params = toJsonParams(catModels);
                            lastUploadFinished = false;
                            requestCount--;
                            upload(params);
                        } else {
                            requestCount = 0;
                        }
                    }
                });
            }
        } else {
            LogCatRecorder.getInstance().saveToLocal();
            // Losing the network also clears the in-flight flag, so a later uploadLog can start
            // again.
            lastUploadFinished = true;
        }
    }

    private String toJsonParams(List<LogCatModel> catModels) {
        String params = "";
        if (catModels == null || catModels.size() == 0) {
            return params;
        }

        Gson gson = new Gson();
        // The TypeToken gives Gson the list's element type for serialization.
        Type dataType = new com.google.gson.reflect.TypeToken<List<LogCatModel>>() {
        }.getType();
        params = gson.toJson(catModels, dataType);
        return params;
    }

    final void upload(String uploadLog) {
        if (TextUtils.isEmpty(uploadLog)) {
            // An empty payload still goes through notifyRequestResult, so the flag is cleared and
            // the chain continues.
            notifyRequestResult(false, "uploadLog null");
        } else {
            try {
                String addNoticeUrl = NetRequestHelper.buildUrl(LiveCommon.getAppName() + "/course/api/addnotice?");
                // extData carries the JSON batch, and requestTime carries the current time from
                // TimeUtils.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("extData", uploadLog)
                        .addFormDataPart("requestTime", "" + TimeUtils.getCurrentTime())
                        .addFormDataPart("uid", "" + LiveCommon.getInstance().getServerTime()).build();
                // Both branches end in postLog with a signed URL; the else branch builds the
                // signature on a pool thread.
                if (AntiSpam.isReady()) {
                    postLog(body, buildSignedUrl(addNoticeUrl));
                } else {
                    AsyncTask<String, Void, String> task = new SignedUploadTask(this, addNoticeUrl, body);
                    // executeOnExecutor exists from API 11; older devices fall back to execute.
                    if (Build.VERSION.SDK_INT >= 11) {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        task.execute();
                    }
                }
            } catch (Exception e) {
                // A failure while building the request is reported like a failed call, so the flag
                // is cleared and the next pending request can run.
                notifyRequestResult(false, "uploadLog Exception");
                LiveLogger.log((Object) ("logreport LogReportUtils.uploadLog error:\n" + e.getMessage()));
            }
        }
    }

    final void syncServerTime(String dateString) {
        if (dateString != null) {
            try {
                // Parses the HTTP Date header and sets TimeUtils' server time; an unparseable date
                // leaves the server time unchanged.
                Date date = DateUtils.parseDate(dateString);
                long serverTimeFromHeader = date.getTime();
                TimeUtils.setServerTime(serverTimeFromHeader);
            } catch (DateParseException e) {

            }
        }
    }

    void postLog(final RequestBody body, String url) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);
        // Each path through this callback ends in notifyRequestResult, which restarts
        // checkAndUpload.
        ExecutorCallback callBack = new ExecutorCallback() {
            @Override
            public void handleFailure(Call call, IOException e) {
                try {
                    // Reported first, so the failure is recorded even if the rest of this block
                    // throws.
                    notifyRequestResult(false, "call fail");

                    LiveLogger.log((Object) ("logreport LogReportUtils.call onFailure=[" + call.execute().body().string() + "]"));

                    String res = call.execute().body().string();
                    JSONObject json = new JSONObject(res);
                    int errorNo = json.optInt("errNo");
                    checkAntiSpam(json, errorNo);

                } catch (IOException ie) {
                    LiveLogger.log((Object) ("logreport LogReportUtils.call IOException error:\n" + ie.getMessage()));
                } catch (JSONException je) {
                    LiveLogger.log((Object) ("logreport LogReportUtils.call JSONException error:\n" + je.getMessage()));
                } catch (IllegalStateException se) {
                    LiveLogger.log((Object) ("logreport LogReportUtils.call IllegalStateException error:\n" + se.getMessage()));
                } catch (Exception ce) {
                    LiveLogger.log((Object) ("logreport LogReportUtils.call Exception1 error:\n" + ce.getMessage()));
                }

            }

            @Override
            public void handleResponse(Call call, Response res) {
                try {
                    String date = res.header("Date");
                    syncServerTime(date);
                    String resString = res.body().string();
                    LiveLogger.log((Object) ("logreport LogReportUtils.call onResponse=[" + resString + "]"));

                    JSONObject json = new JSONObject(resString);
                    int errorNo = json.optInt("errNo");
                    // optInt yields 0 when errNo is absent, so a reply without the field counts as
                    // success and clears the local log.
                    if (errorNo == 0) {
                        notifyRequestResult(true, "call success errNo=0");
                    } else {
                        notifyRequestResult(false, "call success errNo!=0");
                        checkAntiSpam(json, errorNo);
                    }
                } catch (JSONException je) {
                    notifyRequestResult(false, "call success JSONException");
                    LiveLogger.log((Object) ("logreport LogReportUtils.call JSONException error:\n" + je.getMessage()));
                } catch (IllegalStateException se) {
                    notifyRequestResult(false, "call success IllegalStateException");
                    LiveLogger.log((Object) ("logreport LogReportUtils.call IllegalStateException error:\n" + se.getMessage()));
                } catch (Exception ce) {
                    notifyRequestResult(false, "call success Exception2");
                    LiveLogger.log((Object) ("logreport LogReportUtils.call Exception2 error:\n" + ce.getMessage()));
                }

            }
        };
        OkHttpExecutor.executeAsync(builder, 10, 10, callBack, "");
    }

    final void checkAntiSpam(JSONObject json, int errorNo) {
        String errorStr = json.optString("errstr");
        NetErrorCodes errorCode = NetErrorCodes.fromResponse(errorNo, errorStr);
        // Only the anti-spam error code triggers action. If the class cannot be loaded, the error
        // is logged; the caller has already reported the result.
        if (errorCode == NetErrorCodes.ANTISPAM_ERROR) {
            try {
                AntiSpam.reset();
            } catch (NoClassDefFoundError ne) {
                LiveLogger.log((Object) ("logreport LogReportUtils.checkAntispam NoClassDefFoundError error:\n" + ne.getMessage()));
            }
        }

    }

    public String buildSignedUrl(String url) {
        StringBuilder builder = new StringBuilder(url);
        // Everything after the first '?' is treated as the query; with no '?', indexOf gives -1
        // and the whole URL is parsed. Parts without '=' are dropped. For example,
        // ".../addnotice?" gives an empty query, so no args are collected.
        String query = url.substring(url.indexOf("?") + 1);
        String[] queryPartArr = query.split("&");
        ArrayList<String> args = new ArrayList<String>();
        if (queryPartArr != null && queryPartArr.length > 0) {
            for (int i = 0; i < queryPartArr.length; i++) {
                if (!TextUtils.isEmpty(queryPartArr[i]) && queryPartArr[i].contains("=")) {
                    args.add(queryPartArr[i].substring(0, queryPartArr[i].indexOf("="))
                            + "=" + queryPartArr[i].substring(queryPartArr[i].indexOf("=") + 1));
                }
            }
        }

        // The tips flag is added both to the signed args and to the URL, so the signature matches
        // the parameters sent.
        if (HttpNetwork.isTipsEnabled()) {
            args.add("__tips__=1");
            builder.append("&").append("__tips__=1");
        }

        String sign;
        try {
            // If signing throws anything, including an Error, the literal so_error is sent as sign
            // and the in-flight flag is cleared.
            sign = AntiSpam.sign(args);
        } catch (Throwable t) {
            sign = "so_error";
            lastUploadFinished = true;
        }
        builder.append("&sign=").append(sign);
        return builder.toString();
    }

    private void notifyRequestResult(boolean success, String from) {
        LiveLogger.log((Object) ("logreport LogReportUtils.notifyRequestResult success=[" + success + "] from=[" + from + "]"));
        lastUploadFinished = true;
        if (success) {
            // Success clears the local log; failure calls resetLocal instead.
            LogCatRecorder.getInstance().clearLocal();
        } else {
            LogCatRecorder.getInstance().resetLocal();
        }
        // Calling checkAndUpload after each reply chains the next pending request.
        checkAndUpload();
    }

    public void reset() {
        if (instance != null) {
            // Drops the singleton, so the next getInstance builds a fresh object with a zero
            // count. The flag below is set on this old object, which may still receive a reply
            // that is already in flight.
            instance = null;
        }
        lastUploadFinished = true;
    }
}
