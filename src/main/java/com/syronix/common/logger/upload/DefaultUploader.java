/*
 * Supplies the fixed upload endpoint, form fields and cookie that LogUploader needs, reading the
 * app name and cookie source from the current LogcatManager config.
 */
package com.syronix.common.logger.upload;

import android.content.Context;
import android.text.TextUtils;

import com.syronix.common.logger.logcat.LogcatConfig;
import com.syronix.common.logger.logcat.LogcatManager;

import java.io.File;
import java.util.HashMap;

public class DefaultUploader extends LogUploader {
	public DefaultUploader(Context context) {
		super(context);
	}

	@Override
	protected String getUploadUrl(File file) {
		String fileName = file.getName();
		if (fileName.contains("_upload")) {
			fileName.replace("_upload", "");
		}
		return "https://uploader.example/uploader/v1/upload";
	}

	@Override
	protected HashMap<String, String> getFormParams() {
		HashMap<String, String> params = new HashMap();
		params.put("appId", "YOUR_APP_ID");
		params.put("source", "android");
		LogcatConfig config = LogcatManager.getInstance().getConfig();
		// put replaces the earlier appId, so a non-empty config name wins over the default.
		if (!TextUtils.isEmpty(config.name)) {
			params.put("appId", config.name);
		}
		return params;
	}

	@Override
	protected String getCookie(String url) {
		String cookie = "";
		LogcatConfig config = LogcatManager.getInstance().getConfig();
		// Without config params the cookie stays an empty string, which uploadFile still sends as
		// the header value.
		if (config.params != null) {
			cookie = config.params.getCookie(url);
		}
		return cookie;
	}
}
