/*
 * Schedule listener that keeps the chapter detail activity it was built with and overrides no
 * methods.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import com.baidu.homework.livecommon.util.playback.ScheduleListener;

class ChapterDetailListener implements ScheduleListener {
    final ChapterDetailActivity activity;

    ChapterDetailListener(ChapterDetailActivity activity) {
        this.activity = activity;
    }

}
