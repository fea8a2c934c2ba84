/*
 * Callback pair for starting and stopping a banner's playback.
 */
package com.baidu.homework.activity.live.main.banner;

public interface BannerPlaybackListener {

    void startPlayback();

    void stopPlayback();

}
