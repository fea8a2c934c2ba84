/*
 * Play, pause and seek handler for one remark row's voice widget, driving the page's shared voice
 * controller with the remark's recording. Playback goes through VoicePlayer, which uses a local
 * file for the recording URL. Player events go to the VoicePlayChangedListener given at
 * construction.
 */
package com.baidu.homework.activity.live.lesson.homework;

import android.widget.SeekBar;

import com.baidu.homework.common.net.model.v1.Getexerciselistv1.ListItem.Result.RemarkItem;
import com.baidu.homework.livecommon.voice.VoicePlayer;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.widget.PlaybackController;

import java.io.File;

class VoiceSeekListener implements PlaybackController {
    final ResultAdapter owner;
    final RemarkItem item;
    final VoicePlayChangedListener listener;
    final HomeworkItemHolder holder;

    VoiceSeekListener(ResultAdapter owner, RemarkItem item, VoicePlayChangedListener listener, HomeworkItemHolder holder) {
        this.owner = owner;
        this.item = item;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onPlay() {
        if (null == owner.page.voiceController) {
            return;
        }

        // The shared current URL is set first, and any clip already playing, possibly from another
        // row, is stopped and reset so that only one plays.
        VoicePlayer.currentUrl = item.record;
        if (owner.page.voiceController.isPlaying()) {
            VoicePlayer.stopAndReset(owner.page.getActivity(), owner.page.voiceController);
        }

        File local = VoicePlayer.getVoiceFileByUrl(item.record);
        // A local file is played at once, and state 1 is shown only if the start succeeds;
        // otherwise state 2 is shown while VoicePlayer downloads to that file and plays it.
        if (local.exists()) {
            if (VoicePlayer.startPlayback(owner.page.getActivity(), owner.page.voiceController, listener, local)) {
                holder.voiceView.setPlayState(1);
            }
        } else {

            holder.voiceView.setPlayState(2);
            VoicePlayer.downloadAndPlay(owner.page.getActivity(), owner.page.voiceController, item.record, local, holder.voiceView, listener);
        }
    }

    @Override
    public void onPause() {
        if (null == owner.page.voiceController) {
            return;
        }
        if (owner.page.voiceController.isPlaying()) {
            VoicePlayer.stopPlayback(owner.page.getActivity(), owner.page.voiceController);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTracking(SeekBar seekBar) {
        // Only flags the touch on the adapter; the seek itself happens on release.
        owner.seekTouched = true;
    }

    @Override
    public void onStopTracking(SeekBar seekBar) {
        // On release, the player seeks to the widget's currentPosition, but only while a clip is
        // playing.
        if (null != owner.page.voiceController && owner.page.voiceController.isPlaying()) {
            owner.page.voiceController.seekTo(holder.voiceView.currentPosition);
        }
    }
}
