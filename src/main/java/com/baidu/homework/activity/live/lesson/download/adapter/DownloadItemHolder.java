/*
 * Holds the row views that DownloadListAdapter looks up once per row in findItemViews and then
 * shows, hides and fills on each bind; one row carries both a course header part and a lesson
 * part, plus dividers and a more link.
 */
package com.baidu.homework.activity.live.lesson.download.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.live.lesson.download.util.CircleProgressView;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.livecommon.widget.TextViewWithFont;

public class DownloadItemHolder implements BaseMarker {
    View courseLayout;
    CheckBox courseCheck;
    TextView courseTag;
    TextViewWithFont courseName;
    ImageView arrowIcon;
    View lessonLayout;
    CheckBox lessonCheck;
    TextView lessonIndex;
    TextView lessonName;
    TextView lessonFileSize;
    TextView lessonPlayTime;
    ImageView lessonOperateIcon;
    CircleProgressView lessonProgress;
    View bottomDivider;
    View courseDivider;
    View moreLayout;
}
