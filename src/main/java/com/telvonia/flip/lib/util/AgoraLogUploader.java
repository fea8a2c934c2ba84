package com.telvonia.flip.lib.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.utils.CookieUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.syronix.common.logger.upload.DefaultUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the RTC SDK's log files of a live room to the same log endpoint as the room's own logs.
 */
public class AgoraLogUploader extends DefaultUploader {
    private static final String PATH = "/flipped-classin/loginfo/loguploadnew";
    private String liveId = "";

    public AgoraLogUploader(Context context) {
        super(context);
    }

    public void upload(File file, String liveId) {
        this.liveId = liveId;
        uploadFiles(file);
    }

    @Override
    protected String getUploadUrl(File uploadFile) {
        return LiveCommon.getAppName() + PATH;
    }

    @Override
    protected HashMap<String, String> getFormParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("", "android");
        map.put("liveId", liveId);
        return map;
    }

    @Override
    protected String getCookie(String url) {
        List<String> header = CookieUtils.getCookies(LiveCommon.getAppName() + PATH, String.class);
        return TextUtils.join("; ", (header == null) ? new ArrayList<String>() : header);
    }
}
