/*
 * Unzips downloaded files one after another on a single-thread executor and reports per-file and
 * overall progress to an UnzipCallback. startUnzip takes the DownLoadInfo list, where each entry
 * holds a file path as its name and a file type as its state, and schedules index 0. Each finished
 * item schedules the next, until the last one reports onAllUnzipped. An output directory that
 * already exists counts as done, and an extraction error deletes that directory and ends the
 * chain.
 */
package com.telvonia.flip.lib.download.unzip;

import com.baidu.homework.common.net.model.v1.CourseWareItem;
import com.baidu.homework.livecommon.util.FileUtils;
import com.baidu.homework.livecommon.util.StatusCallback;
import com.baidu.homework.livecommon.util.ZipUtil;
import com.telvonia.flip.lib.download.DownLoadInfo;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UnzipPresenter implements UnzipControl {

    UnzipCallback callback;
    int mode;
    List<DownLoadInfo> files = new ArrayList<>();
    private List<CourseWareItem> courseWares = new ArrayList<>();
    /**
     * A single thread keeps extractions in list order. release shuts it down and sets it to null,
     * after which scheduleUnzip runs nothing.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Runnable task;

    public UnzipPresenter(UnzipCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void setCourseWares(List<CourseWareItem> coursewares) {
        this.courseWares = coursewares;
    }

    @Override
    public void startUnzip(List<DownLoadInfo> files) {
        this.files = files;
        // A null or empty list is reported as fully unzipped at once.
        if (this.files == null || this.files.size() <= 0) {
            LiveLogger.logDebug("DownLoadPresenter" + " 待解压文件地址为空, 不解压...");
            if (callback != null) {
                callback.onAllUnzipped();
            }
            return;
        }
        LiveLogger.logDebug("DownLoadPresenter" + "  " + "--------------  开始文件解压   --------------");
        scheduleUnzip(0);
    }

    private void scheduleUnzip(final int i) {
        // Unzipping needs a non-empty course-ware list from setCourseWares; otherwise nothing runs
        // and no callback fires.
        if (courseWares == null || courseWares.size() == 0) {
            LiveLogger.logDebug("DownLoadPresenter" + "  下载列表为空, 不解压...");
            return;
        }
        task = new Runnable() {
            @Override
            public void run() {
                final int index = i + 1;
                final float ratio = 1.0f / files.size();
                final float base = i * 1.0f / files.size();
                String poolPath = files.get(i).getName(); // 原数据解压路径池
                int filetype = files.get(i).getState();

                // The output directory is derived from the archive's file name, its type and the
                // mode.
                final String unzipDirPath = DownLoadPaths.getUnZipPath(new File(poolPath).getName(), filetype, mode);  // 解压后的路径
                LiveLogger.logDebug("DownLoadPresenter" + " " + "开始解压第 " + index + " 个文件, "
                        + " 解压目录： " + poolPath + " 输出目录： " + unzipDirPath);

                File unzipDir = new File(unzipDirPath);
                // An existing output directory is treated as already unzipped, and its extraction
                // is skipped.
                if (unzipDir.exists()) {
                    LiveLogger.logDebug("DownLoadPresenter" + " " +"开始解压第 " + index + " 个文件, "+ "文件存在, 不再解压");
                    onItemUnzipped(i, ratio, base);
                    return;
                }

                ZipUtil.extract(poolPath, unzipDirPath, "", new StatusCallback() {
                    @Override
                    public void onComplete() {
                        onItemUnzipped(i, ratio, base);
                    }

                    @Override
                    public void onError(String e) {
                        LiveLogger.logDebug("DownLoadPresenter" + "  " +"解压失败，删除解压文件... e: "+ e);
                        // Deleting partial output keeps a later attempt from taking the
                        // existing-directory shortcut above. No next item is scheduled, so the
                        // chain stops here.
                        File file = new File(unzipDirPath);
                        if (file.exists()) {
                            FileUtils.delete(file);
                        }
                        UnzipCallback cb = callback;
                        if (cb != null) {
                            cb.onError(e);
                        }
                    }
                });
            }
        };
        // A local copy, so release cannot null the field between the check and execute.
        ExecutorService current = executor;
        if (current == null || current.isShutdown()) {
            return;
        }
        current.execute(task);
    }

    private void onItemUnzipped(int i, float ratio, float base) {
        LiveLogger.logDebug("DownLoadPresenter" + "  " + "|------ 第 " + (1 + i) + " 个文件解压完成 ------|");
        reportProgress(ratio, base, 100);
        // The last file reports onAllUnzipped instead of onFileUnzipped.
        if (i == files.size() - 1) {
            LiveLogger.logDebug("DownLoadPresenter" + "  " + "--------------" + "  所有文件解压完成"
                    + "  --------------");
            if (callback != null) {
                callback.onAllUnzipped();
            }
        } else {
            if (callback != null) {
                callback.onFileUnzipped();
            }

            if (i < files.size() - 1) {
                scheduleUnzip(i + 1);
            } else {
                LiveLogger.logDebug("没有可供解压的文件.. i: " + i);
            }

        }
    }

    private void reportProgress(float ratio, float base, float progress) {
        // Truncates to a whole percentage. With 3 files and i = 1, 0.3333 * 100 + 33.33 gives
        // 66.67, which is reported as 66.
        long value = (long) (ratio * progress + 100 * base);
        UnzipCallback cb = callback;
        if (cb != null) {
            cb.onProgress(value);
        }
    }

    @Override
    public void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // Only the executor and callback are dropped; files and courseWares are left as they are.
        callback = null;
    }

}
