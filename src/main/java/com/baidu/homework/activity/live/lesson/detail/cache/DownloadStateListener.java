/*
 * Download schedule listener registered in the activity's onResume; it holds a reference to that
 * activity.
 */
package com.baidu.homework.activity.live.lesson.detail.cache;

import com.baidu.homework.livecommon.util.playback.ScheduleListener;

class DownloadStateListener implements ScheduleListener {

    DownloadStateListener( DownloadCacheListActivity activity ) {
        this.activity = activity;
    }

    final DownloadCacheListActivity activity;
}
