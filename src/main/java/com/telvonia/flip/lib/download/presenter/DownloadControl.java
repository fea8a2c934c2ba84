/*
 * Start, stop and release a sequential download run over a list of course-ware items.
 */
package com.telvonia.flip.lib.download.presenter;

import com.baidu.homework.common.net.model.v1.CourseWareItem;

import java.util.List;

public interface DownloadControl {

    void start();
    void setCourseWares(List<CourseWareItem> coursewares);
    void stop();
    void release();

}
