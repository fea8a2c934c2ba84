/*
 * Holds the DownloadListActivity it was created for, as a ScheduleListener the activity registers.
 */
package com.baidu.homework.activity.live.lesson.download;

import com.baidu.homework.livecommon.util.playback.ScheduleListener;

class DownloadMonitorListener implements ScheduleListener {

    final DownloadListActivity activity;


    DownloadMonitorListener(DownloadListActivity act) {
        activity = act;

    }
}
