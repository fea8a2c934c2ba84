package com.baidu.homework.livecommon.voice;

import android.app.Activity;

/**
 * 评测前的录音权限检查
 */
public class HomeworkPageAdapter {
    private static final HomeworkPageAdapter instance = new HomeworkPageAdapter();

    public static HomeworkPageAdapter getInstance() {
        return instance;
    }

    public boolean hasAudioPermission(Activity activity) {
        return RecorderManager.getInstance().canRecord(activity);
    }
}
