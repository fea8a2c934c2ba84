package com.telvonia.flip.lib.plugin.video;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.FlippedClassInScreenshotUpload;

class ScreenshotUploadListener extends ResponseListener {
    final VideoPresenter presenter;

    ScreenshotUploadListener(VideoPresenter videoPresenter) {
        super();
        presenter = videoPresenter;
    }

    @Override
    public void onResponse(Object object) {
        // Any other response type fails here with a ClassCastException.
        this.applyUpload((FlippedClassInScreenshotUpload) object);
    }

    public void applyUpload(FlippedClassInScreenshotUpload flippedClassInScreenshotUpload) {
        // nextTakeTime is scaled by 1000 before the next task is scheduled, e.g. 30 becomes 30000.
        presenter.screenshotInterval = flippedClassInScreenshotUpload.nextTakeTime * 1000;
        presenter.scheduleScreenshotTask();
    }
}
