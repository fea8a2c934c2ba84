/*
 * Downloads a list of course-ware files one at a time, checks each against its MD5 and reports
 * progress and results to a DownloadCallback. setCourseWares supplies the list and start begins at
 * index 0. Each item's download is started through the activity's postToHandler, and its
 * completion work runs on a single-thread executor, which verifies the file, records it in
 * downloadedFiles and then schedules the next index. Progress is scaled so the whole list spans 0
 * to 100. A failed request or checksum ends the chain with onDownloadError, and release also shuts
 * down the executor and drops the list, results and callback.
 */
package com.telvonia.flip.lib.download.presenter;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.FileDownloadRequest;
import com.android.volley.FileDownloadListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.CourseWareItem;
import com.baidu.homework.common.utils.IoUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.util.DecimalUtil;
import com.telvonia.flip.lib.download.DownLoadInfo;
import com.telvonia.flip.lib.download.DownLoadPaths;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadPresenter implements DownloadControl {
    /**
     * Cleared by release, so every use first checks it for null or reads it into a local.
     */
    DownloadCallback callback;
    List<CourseWareItem> courseWares = new ArrayList<>();
    List<DownLoadInfo> downloadedFiles = new ArrayList<>();
    /**
     * The in-flight request, replaced for each item, so stop and release cancel only the current
     * one.
     */
    private FileDownloadRequest request;
    private int mode;

    /**
     * The activity is required, because every item is started through its postToHandler.
     */
    public DownloadPresenter(DownloadCallback callback, int mode, LiveBaseActivity activity) {
        this.callback = callback;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void setCourseWares(List<CourseWareItem> coursewares) {
        // Stores the caller's list reference. It must be set before start, or downloadItem returns
        // at once.
        this.courseWares = coursewares;
    }

    @Override
    public void start() {
        LiveLogger.logDebug("DownLoadPresenter" + "  --------------  开始下载资源  --------------");
        scheduleDownload(0);
    }

    @Override
    public void stop() {
        // onCancel below only logs, so a cancelled item does not schedule the next one.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * A single thread, so completion tasks for successive items run one after another and never
     * overlap.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Runnable completeTask;

    private LiveBaseActivity activity;

    /**
     * Defers downloadItem(i) through the activity instead of calling it directly, so the next item
     * starts from the activity rather than from the executor thread that finished the previous
     * one.
     */
    private void scheduleDownload(final int i) {
        activity.postToHandler(new Runnable() {
            @Override
            public void run() {
                downloadItem(i);
            }
        });
    }

    final void downloadItem(final int i) {
        // A null or empty list ends the run here without calling onAllDownloaded or onDownloadError.
        if (courseWares == null || courseWares.size() == 0) {
            LiveLogger.logDebug("DownLoadPresenter" + "  下载列表为空, 不下载...");
            return;
        }

        final CourseWareItem item = courseWares.get(i);
        final int index = i + 1;
        final String path = item.getUrl();
        if (LiveCommon.isTestEnv()) {
            LiveLogger.logDebug("DownLoadPresenter" + " " + (index) + "下载地址为："
                    + path);
        }
        // The file type travels with the result as the DownLoadInfo state, which UnzipPresenter
        // later reads back to choose the unzip path.
        final int type = item.fileType;
        if (StringUtils.isEmpty(path)) {
            LiveLogger.logDebug("DownLoadPresenter" + " " + "下载地址为空，不能下载, 继续下载下一个文件");
            // An empty URL skips the item. If it is the last item, the list is reported as
            // complete through onAllDownloaded.
            if (i < courseWares.size() - 1) {
                scheduleDownload(i + 1);
            } else if (callback != null) {
                callback.onAllDownloaded(downloadedFiles);
            }
            return;
        }


        // Each item owns an equal 1/n share of the total, and base is the share already taken by
        // earlier items. For n = 4 and i = 2, ratio = 0.25 and base = 0.5, so this item covers 50
        // to 75.
        final float ratio = 1.0f / courseWares.size();
        final float base = i * 1.0f / courseWares.size();

        LiveLogger.logDebug("DownLoadPresenter" + " " + "开始下载第: " + index + " 个文件");

        request = NetRequestHelper.getInstance()
                .download(DownLoadPaths.getDownPath(item.getUrl(), item.fileType, mode),
                        path, new FileDownloadListener() {
                            @Override
                            public void onResponse(Object obj) {
                                // Sends both completion paths into onDownloaded so they share the
                                // same verification.
                                onDownloaded((File) obj);
                            }

                            @Override
                            public void onDownloaded(final File file) {
                                // Verification, result recording and callbacks all run on the
                                // executor thread, not on the thread that delivered the download.
                                completeTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the list once. release sets it to null, so a
                                        // completion that arrives after release ends here without
                                        // touching callbacks.
                                        final List<CourseWareItem> wares = courseWares;
                                        if (wares == null) {
                                            return;
                                        }
                                        String downFilePath = file.getPath();
                                        // Reports the item as 100% before the checksum is known,
                                        // so progress reaches the item's upper bound even when
                                        // verification then fails.
                                        updateProgress(ratio, base, 100);
                                        LiveLogger.logDebug("DownLoadPresenter"
                                                + " " + " 第 " + index + " 个文件下载成功, "
                                                + " path: " + downFilePath);
                                        // On a checksum mismatch the file is deleted and the chain
                                        // ends with a download error, as a failed request does.
                                        if (verifyFile(file, item.md5)) {
                                            DownLoadInfo downLoadInfo = new DownLoadInfo();
                                            downLoadInfo.setName(downFilePath);
                                            downLoadInfo.setState(type);
                                            // release may already have cleared the results list.
                                            if (downloadedFiles != null) {
                                                downloadedFiles.add(downLoadInfo);
                                            }
                                            LiveLogger.logDebug("DownLoadPresenter" + "  " + "下载文件MD5校验成功...");
                                            LiveLogger.logDebug("DownLoadPresenter" + "  " + "|------ 第 " + index + " 个文件真正下载成功, "
                                                    + " path: " + downFilePath + " ------|");
                                            // The last item hands back the full result list
                                            // instead of calling onFileDownloaded, so a one-file
                                            // list only ever gets onAllDownloaded.
                                            if (i == wares.size() - 1) {
                                                LiveLogger.logDebug("DownLoadPresenter" + "  " + "--------------  所有文件下载成功..."
                                                        + "downFilePath: " + downloadedFiles + "  --------------  ");
                                                if (callback != null) {
                                                    callback.onAllDownloaded(downloadedFiles);
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onFileDownloaded(downFilePath);
                                                }
                                                if (i < wares.size() - 1) {
                                                    scheduleDownload(i + 1);
                                                } else {
                                                    LiveLogger.logDebug("DownLoadPresenter" + " "
                                                            + "没有文件可以下载了 i: " + (i + 1));
                                                }
                                            }
                                        } else {
                                            LiveLogger.logDebug("DownLoadPresenter" + "  " + "下载文件MD5校验失败...");
                                            IoUtils.delete(file);
                                            if (callback != null) {
                                                callback.onDownloadError("md5 mismatch: " + downFilePath);
                                            }
                                        }
                                    }
                                };
                                executor.execute(completeTask);
                            }

                            @Override
                            public void onCancel() {
                                LiveLogger.logDebug("DownLoadPresenter" + "  " + "取消下载... i: " + i);
                            }

                            @Override
                            public void onProgress(long fileSize, long downloadSize) {
                                //总共 fileSize  已下载 downloadSize
                                float scale = (float) (DecimalUtil.roundUp(downloadSize * 1.0f / (fileSize * 1.0f)) * 100);
                                updateProgress(ratio, base, scale);
                                LiveLogger.logThrottled("DownLoadPresenter" + "  " + "下载进度... "
                                        + "downloadSize: " + downloadSize + "  fileSize: " + fileSize + "  progress： "
                                        + scale);
                            }

                            @Override
                            public void onError(VolleyError e) {
                                LiveLogger.logDebug("DownLoadPresenter" + "  " + "下载错误... e: "
                                        + Log.getStackTraceString(e));
                                // No next item is scheduled after an error, so the run stops at
                                // this index.
                                if (callback != null) {
                                    callback.onDownloadError(Log.getStackTraceString(e));
                                }
                            }
                        }
                );
    }

    /**
     * Returns false only for a null file or a digest that differs. An empty expected MD5 accepts
     * any file, and the comparison ignores surrounding whitespace and letter case.
     */
    final boolean verifyFile(File file, String checkMd5) {
        if (file == null) {
            return false;
        }
        String downMd5 = IoUtils.getFileMd5(file);
        LiveLogger.logDebug("DownLoadPresenter"
                + "  " + "开始校验文件... downMd5: " + downMd5 +
                "  checkMd5: " + checkMd5);
        if (StringUtils.isEmpty(checkMd5)) {
            return true;
        }
        return downMd5 != null && downMd5.trim().equalsIgnoreCase(checkMd5.trim());
    }

    final void updateProgress(float ratio, float base, float progress) {
        // Maps a per-item percentage into the list total. For example, ratio 0.25, base 0.5 and
        // progress 40 give 0.25 * 40 + 50 = 60.
        float value = ratio * progress + 100 * base;
        // A local copy, so a release on another thread cannot null the field between the check and
        // the call.
        DownloadCallback cb = callback;
        if (cb != null) {
            cb.onProgress(value);
        }
    }

    @Override
    public void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // With the list nulled, any completion task still queued returns early at its wares check.
        courseWares = null;
        downloadedFiles = null;
        callback = null;
    }

}
