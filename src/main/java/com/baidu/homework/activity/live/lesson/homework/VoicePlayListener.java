/*
 * Updates one remark row's voice widget in response to events from the page's shared voice
 * controller. Every callback except onStatusChanged returns early when the page has no voice
 * controller.
 */
package com.baidu.homework.activity.live.lesson.homework;

import com.baidu.homework.livecommon.voice.VoicePlayer;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener.ErrorType;

class VoicePlayListener implements VoicePlayChangedListener {
    final ResultAdapter owner;
    final HomeworkItemHolder holder;

    VoicePlayListener(ResultAdapter owner, HomeworkItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onComplete() {
        if (null == owner.page.voiceController) {
            return;
        }
        // Finishing resets the widget's saved position to 0, so the next play starts from the
        // beginning.
        holder.voiceView.currentPosition = 0;
        holder.voiceView.setSeekProgress(0);
        holder.voiceView.setPlayState(0);
    }

    @Override
    public void onPlayError(ErrorType errorType) {
        if (null == owner.page.voiceController) {
            return;
        }
        // A failed playback is stopped through VoicePlayer before the widget shows play state 0.
        VoicePlayer.stopPlayback(owner.page.getActivity(), owner.page.voiceController);
        holder.voiceView.setPlayState(0);
    }

    @Override
    public void onPrepared() {
        if (null == owner.page.voiceController) {
            return;
        }
        // Once prepared, the seek bar range becomes the player's duration, and both the seek bar
        // and the player jump to the widget's currentPosition, which onComplete resets to 0.
        holder.voiceView.setSeekMax(owner.page.voiceController.getPlayer().getDuration());
        holder.voiceView.setSeekProgress(holder.voiceView.currentPosition);
        owner.page.voiceController.seekTo(holder.voiceView.currentPosition);
        holder.voiceView.setPlayState(1);
    }

    @Override
    public void onFocusLost() {
        if (null == owner.page.voiceController) {
            return;
        }
        holder.voiceView.setPlayState(0);
    }

}
