/*
 * Uploads log files as multipart POSTs over one shared OkHttp client and tracks failed uploads by
 * file name. uploadPendingLogs merges files already marked "_upload" with a writer's own files,
 * and each file goes through uploadFile. uploadFile adds fields from getFormParams and from
 * parameters encoded in the name, then sends asynchronously. A successful reply with errno 0
 * deletes the file; any other outcome renames it with the "_upload" marker, which listUploadFiles
 * picks up again for zip files.
 */
package com.syronix.common.logger.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syronix.common.logger.logcat.LoggerException;
import com.syronix.common.logger.logfile.LogFileWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogUploader {
	/**
	 * Static, so the first constructor's client, with its RetryInterceptor bound to that first
	 * uploader, serves every later instance.
	 */
	private static OkHttpClient httpClient = null;
	private Context context;

	public LogUploader(Context context) {
		if (context != null) {
			// The application context is kept; a null context leaves the field null, and
			// listUploadFiles then returns null.
			this.context = context.getApplicationContext();
		}
		if (httpClient == null) {
			httpClient = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(this, 1))
					.readTimeout(60L, TimeUnit.SECONDS)
					.connectTimeout(60L, TimeUnit.SECONDS)
					.build();
		}
	}

	protected abstract String getUploadUrl(File file);

	protected abstract String getCookie(String url);

	protected abstract HashMap<String, String> getFormParams();

	private void uploadAll(File... files) {
		if ((files != null) && (files.length > 0)) {
			for (File f : files) {
				uploadFile(f);
			}
		}
	}

	/**
	 * Files already marked for retry come first, then the writer's files; a null writer uploads
	 * only the marked ones.
	 */
	public void uploadPendingLogs(LogFileWriter logWriter) {
		List<File> pendingFiles = listPendingFiles();
		if (logWriter != null) {
			if (pendingFiles == null) {
				pendingFiles = logWriter.listLogFiles();
			} else {
				pendingFiles.addAll(logWriter.listLogFiles());
			}
		}
		if ((pendingFiles != null) && (pendingFiles.size() > 0)) {
			uploadAll(pendingFiles.toArray(new File[0]));
		}
	}

	public void uploadFiles(File... files) {
		List<File> pendingFiles = new ArrayList();
		if (files != null) {
			Collections.addAll(pendingFiles, files);
		}
		if (pendingFiles.size() > 0) {
			uploadAll(pendingFiles.toArray(new File[0]));
		}
	}

	private List<File> listPendingFiles() {
		return LogFileWriter.listUploadFiles(context);
	}

	// Reads the Base64 JSON map that follows the "netparams" segment of a log file name
	private HashMap<String, String> parseNetParams(String fileName) {
		HashMap<String, String> params = null;
		if (!TextUtils.isEmpty(fileName)) {
			String encodedParams = "";
			if (fileName.contains("netparams")) {
				// Takes the segment after "netparams" when the name is split on "_". Returns null
				// when the segment is absent or does not decode; flag 2 matches the writer's
				// NO_WRAP, and the "-" the writer put for "/" is turned back.
				String[] splitStrings = fileName.split("_");
				// For T_S_app_netparams_XYZ_0.zip the split yields "netparams", "XYZ", "0.zip" and
				// XYZ is taken; standard Base64 has no "_", so the encoded map stays in one
				// segment.
				int segmentCount = splitStrings.length;
				for (int i = 0; i < segmentCount; i++) {
					if ((i < segmentCount - 1) && (TextUtils.equals(splitStrings[i], "netparams"))) {
						encodedParams = splitStrings[(i + 1)];
						break;
					}
				}
			}
			Gson gson = new Gson();
			params = null;
			if (!TextUtils.isEmpty(encodedParams)) {
				try {
					String decodedParams = new String(Base64.decode(encodedParams.replace('-', '/'), 2));
					params = (HashMap) gson.fromJson(decodedParams, new TypeToken<HashMap<String, String>>() {}.getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	private void uploadFile(final File file) {
		if ((file.exists()) && (file.length() > 0L)) {
			String uploadUrl = getUploadUrl(file);
			if (!TextUtils.isEmpty(uploadUrl)) {
				RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
				MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
				String fileName = file.getName();
				// The marker is stripped, so both the form part name and the netparams lookup see
				// the name as the writer made it.
				if (fileName.contains("_upload")) {
					fileName = fileName.replace("_upload", "");
				}
				requestBuilder.setType(MultipartBody.FORM).addFormDataPart("report", fileName, body);
				HashMap<String, String> params;
				if ((params = getFormParams()) != null) {
					for (String key : params.keySet()) {
						String value = params.get(key);
						requestBuilder.addFormDataPart(key, value);
					}
				}
				HashMap<String, String> reqParams;
				// These fields are added after getFormParams, so a key present in both is sent
				// twice.
				if ((reqParams = parseNetParams(fileName)) != null) {
					for (String key : reqParams.keySet()) {
						String value = reqParams.get(key);
						requestBuilder.addFormDataPart(key, value);
					}
				}
				Request.Builder builder = new Request.Builder().url(uploadUrl).post(requestBuilder.build());
				String cookie = getCookie(uploadUrl);
				builder.addHeader("Cookie", cookie);
				try {
					Request request = builder.build();
					// enqueue returns at once; deleting or renaming happens later on an OkHttp
					// callback thread.
					httpClient.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call, IOException e) {
							LogUploader.this.markForRetry(file);
						}

						@Override
						public void onResponse(Call call, Response response) {
							if (response.isSuccessful()) {
								JSONObject json = null;
								try {
									// The whole body is lowercased before parsing, so the "errno"
									// key matches in any case.
									json = new JSONObject(response.body().string().toLowerCase());
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								// optInt returns 0 for a missing key, so a JSON reply without
								// errno counts as success and the file is deleted.
								if ((json == null) || (json.optInt("errno") != 0)) {
									LogUploader.this.markForRetry(file);
								} else {
									file.delete();
								}
							} else {
								new IOException("error response code:" + response.code()).printStackTrace();
								// The unread body is closed here; on the success path string() has
								// already consumed it.
								response.body().close();

								LogUploader.this.markForRetry(file);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					markForRetry(file);
				}
			} else {
				// With no URL nothing is sent: the error is logged under "lib_logger" and the file
				// is marked for retry.
				try {
					throw new LoggerException("未设置上传URL");
				} catch (LoggerException e) {
					Log.e("lib_logger", e.getMessage(), e);
					markForRetry(file);
				}
			}
		}
	}

	// Adds the "_upload" marker so the file is picked up again on the next upload
	final void markForRetry(File file) {
		if ((file != null) && (!file.getName().contains("_upload"))) {
			String fileName = file.getAbsolutePath();
			// For example, /dir/T_app_0.zip becomes /dir/T_app_0_upload.zip; a name already
			// carrying the marker is left alone.
			fileName = fileName.substring(0, fileName.lastIndexOf(".")) + "_upload" + fileName.substring(fileName.lastIndexOf("."));
			file.renameTo(new File(fileName));
		}
	}
}
