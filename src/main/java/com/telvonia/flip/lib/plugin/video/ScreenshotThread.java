package com.telvonia.flip.lib.plugin.video;

import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.util.FileUtils;

import java.io.File;

/**
 * Background thread, named by the caller, that screenshots into dirPath, compresses the image and uploads it.
 */
class ScreenshotThread extends Thread {
    final VideoPresenter presenter;
    final String dirPath;

    ScreenshotThread(VideoPresenter videoPresenter, String name, String dirPath) {
        super(name);
        presenter = videoPresenter;
        this.dirPath = dirPath;
    }

    @Override
    public void run() {
        super.run();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The directory is emptied before each shot, so only the newest screenshot files remain in
        // it.
        VideoPresenter.deleteAllFiles(dir.getPath());
        // This millisecond timestamp names both files and goes along with the upload.
        String timestamp = "" + System.currentTimeMillis();
        this.presenter.videoEngine.takeSnapshot(dirPath + "/hx_" + timestamp + ".jpg");
        try {
            // Gives the engine two seconds to write the screenshot; an interrupt is only printed
            // and the thread continues.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String basePath = dirPath + "/hx_" + timestamp;
        File screenshotFile = new File(basePath + ".jpg");
        // If either the screenshot or its compressed copy is missing, nothing is uploaded and
        // nothing is reported.
        if (screenshotFile.exists()) {
            // Compressed copy name, e.g. hx_1700000000000 becomes
            // hx_1700000000000_<MediaConfig.screenshotQuality>.jpg.
            String compressedPath = basePath + "_" + MediaConfig.screenshotQuality + ".jpg";
            FileUtils.compressImageFile(compressedPath, screenshotFile, MediaConfig.screenshotQuality);
            File compressedFile = new File(compressedPath);
            if (compressedFile.exists()) {
                this.presenter.uploadScreenshot(VideoPresenter.encodeFileBase64(compressedFile), timestamp);
            }
        }
    }
}
