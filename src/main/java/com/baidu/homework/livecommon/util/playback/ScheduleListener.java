/*
 * Callback type with no methods; PlaybackScheduleManager holds one set through setListener.
 */
package com.baidu.homework.livecommon.util.playback;

public interface ScheduleListener {
}
