/*
 * Controls unzipping of downloaded files: set the course-ware list, start with the downloaded file
 * list, then release.
 */
package com.telvonia.flip.lib.download.unzip;

import com.baidu.homework.common.net.model.v1.CourseWareItem;
import com.telvonia.flip.lib.download.DownLoadInfo;

import java.util.List;

public interface UnzipControl {

    void release();
    void setCourseWares(List<CourseWareItem> coursewares);
    void startUnzip(List<DownLoadInfo> files);

}
