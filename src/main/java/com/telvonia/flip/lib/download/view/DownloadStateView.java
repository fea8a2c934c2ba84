/*
 * Contract for a download-state panel: root view, progress updates, resource release, and the
 * DownType it represents.
 */
package com.telvonia.flip.lib.download.view;

import android.view.View;

import com.telvonia.flip.lib.download.DownType;

public interface DownloadStateView {
    /**
     * 获取根view
     */
    View getView();

    /**
     * 进度
     */
    void setProgress(int percent);

    /**
     * 资源释放
     */
    void release();

    DownType getType();
}
