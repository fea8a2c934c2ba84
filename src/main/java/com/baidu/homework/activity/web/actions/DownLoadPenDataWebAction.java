/*
 * Downloads a text file of pen strokes from the input's "url" and turns each "ts#signo#data" line
 * into a JSON object for the page. onAction starts the download; the response listener parses the
 * file, while the error listener and the bad-input checks report failure. Every reply goes through
 * returnCall, which sends result 0 with the parsed array on success, or result 1 with only a
 * reason message on failure.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.common.utils.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadPenDataWebAction extends WebAction {
    public static final String PEN_DATA_URL = "url";

    public DownLoadPenDataWebAction() {
    }

    @Override
    public void onAction(final Activity activity, JSONObject input, final JsCallback callback) {
        // Rejects a null callback, a null input or an empty object; with a null callback
        // returnCall sends nothing, so this just returns.
        if ((null == callback) || (null == input) || (0 == input.length())) {
            returnCall(callback, 1, null, "参数错误");
            return;
        }
        try {
            // getString throws JSONException when "url" is absent, which the catch below reports
            // as an address-parse failure.
            NetRequestHelper.downloadFile(activity,
                    input.getString(PEN_DATA_URL),
                    new NetResponseListener<File>() {
                        @Override
                        public void onResponse(File response) {
                            BufferedReader penReader = null;
                            try {
                                // Decodes as UTF-8 explicitly instead of using the platform
                                // default charset.
                                penReader =
                                        new BufferedReader(new InputStreamReader(new FileInputStream(response
                                                .getPath()), Charset.forName("UTF-8")));

                                String penLine;
                                JSONArray noteStepArray = new JSONArray();
                                // 解析初步编码
                                while (null != (penLine = penReader.readLine())) {
                                    // Lines that are empty or contain no '#' are skipped without
                                    // error.
                                    if ((!TextUtils.isEmpty(penLine)) && (-1 != penLine.indexOf("#"))) {

                                        // For "123#7#abc" this yields ts "123", signo "7", data
                                        // "abc"; fields after the third are ignored, and "123#7#"
                                        // splits to only two parts because split drops trailing
                                        // empty strings, so that line is skipped.
                                        String[] dataArr = penLine.split("#");
                                        if ((dataArr != null) && (dataArr.length >= 3)) {
                                            JSONObject stepObj = new JSONObject();

                                            stepObj.put("ts", dataArr[0]);
                                            stepObj.put("signo", dataArr[1]);
                                            stepObj.put("data", dataArr[2]);

                                            // Catches an empty middle field such as "123#7##x",
                                            // which splits with an empty third entry.
                                            if (!TextUtils.isEmpty(dataArr[2])) {
                                                noteStepArray.put(stepObj);
                                            }
                                        }
                                    }
                                }
                                // Success is reported even when no line matched, with an empty
                                // array.
                                returnCall(callback, 0, noteStepArray, "ok");
                            } catch (Exception e) {
                                // Any parse or read error is reported with the exception's
                                // message; the finally block still closes the reader.
                                returnCall(callback, 1, null, "笔迹数据解析失败:" + e.getMessage());
                            } finally {
                                if (null != penReader) {
                                    try {
                                        penReader.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                            return;
                        }
                    },
                    new NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            // Network failures are reported as result 1 with the error's message
                            // appended.
                            returnCall(callback, 1, null, "笔迹下载失败:" + error.getMessage());
                        }
                    }
                    );
        } catch (JSONException e) {
            returnCall(callback, 1, null, "笔迹地址解析失败");
        }

    }

    /**
     * Builds {"result", "reason", optionally "noteData"} and sends it; with a null callback it
     * neither writes the file nor replies.
     */
    public void returnCall(final JsCallback callback,
                            int result,
                            JSONArray noteStepArray,
                            String message) {
        if (null != callback) {
            try {
                JSONObject jsonResult = new JSONObject();

                jsonResult.put("result", result);
                jsonResult.put("reason", message);
                // Failure replies pass null here, so they carry no "noteData" key.
                if (null != noteStepArray) {
                    jsonResult.put("noteData", noteStepArray);
                }

                // Only successful replies are written to the file, in the app's own files folder.
                if (result == 0) {
                    IoUtils.writeFile(new File(AppContext.getApplication().getFilesDir(), "pen.txt").getPath(), jsonResult.toString());
                }

                callback.call(jsonResult);
            } catch (JSONException e) {
                // If building the reply fails, the page still gets an empty object, so a non-null
                // callback is always answered.
                callback.call(new JSONObject());
            }
        }
    }
}
