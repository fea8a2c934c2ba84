/*
 * Builds one voice bubble per answer recording inside a container and plays the recordings through
 * one shared player controller. fillRecords reuses bubbles cached in recordViews by position,
 * inflating only when the cache is short, then wires each bubble's seek view to the player.
 * Tapping play clears the bubble recorded in playingIndex, stops any current audio, then plays a
 * cached local file or downloads and plays it. fillRecords must run before any bubble is tapped,
 * because it is what sets player.
 */
package com.baidu.homework.activity.live.question;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.baidu.homework.common.net.model.v1.Getquestiondetail;
import com.baidu.homework.common.net.model.v1.Getquestiondetail$QuestionDetailListItem$RecordListItem;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.voice.VoicePlayer;
import com.baidu.homework.livecommon.voice.controller.VoicePlayChangedListener;
import com.baidu.homework.livecommon.voice.controller.player.VoicePlayerController;
import com.baidu.homework.livecommon.widget.PlaybackController;
import com.baidu.homework.livecommon.widget.VoiceSeekView;
import com.homework.lib_lessondetail.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceRecordList {
	/**
	 * Bubbles cached by record position across fills; playingIndex indexes into this list.
	 */
	List<View> recordViews = new ArrayList<View>();
	VoicePlayerController player;
	/**
	 * Position of the bubble last started, or -1 before any play.
	 */
	int playingIndex = -1;


	public void fillRecords(ViewGroup llReplyRecords, VoicePlayerController player, List<Getquestiondetail$QuestionDetailListItem$RecordListItem> records) {
		// Bad input returns before player is assigned, so earlier bubbles stay shown and keep
		// their old player.
		if (llReplyRecords == null || records == null || records.size() == 0) {
			return;
		}
		this.player = player;
		llReplyRecords.removeAllViews();// 先清空录音区域view
		for (int i = 0, len = records.size(); i < len; i++) {
			final int index = i;
			View recordView = null;
			if (recordViews != null && recordViews.size() > 0) {
				// With 5 cached bubbles and 7 records, positions 5 and 6 get null here and are
				// inflated below.
				recordView = i < recordViews.size() ? recordViews.get(index) : null;
			}

			if (recordView == null) {
				recordView = LayoutInflater.from(LiveCommon.getTopActivity()).inflate(R.layout.live_question_chat_item_left_voice, null);

			}
			final Getquestiondetail$QuestionDetailListItem$RecordListItem model = records.get(index);
			ViewGroup parent = (ViewGroup) recordView.getParent();
			// A reused bubble may still belong to an earlier container, and Android's addView
			// throws if the child already has a parent.
			if (parent != null) {
				parent.removeView(recordView);
			}

			setupRecordView(recordView, model, i);

			llReplyRecords.addView(recordView);
		}
	}

	private void setupRecordView(View recordView, final Getquestiondetail$QuestionDetailListItem$RecordListItem record, final int index) {
		final VoiceSeekView answerPlaySeekView = (VoiceSeekView) recordView.findViewById(R.id.ll_record_container);
		View rlRecord = answerPlaySeekView.findViewById(R.id.rl_layout);
		rlRecord.setBackgroundResource(R.drawable.live_homework_record_bg2);

		// Integer division truncates, so a voiceLen of 2500 shows as 2.
		int duration = record.voiceLen/1000;
		answerPlaySeekView.setTimeText(duration);
		answerPlaySeekView.waitForLayout((View) answerPlaySeekView.getParent(), duration);
		// New bubbles are inserted at their record's position, keeping the list aligned with
		// playingIndex.
		if(recordViews != null && !recordViews.contains(recordView)){
			recordViews.add(index,recordView);
		}
		answerPlaySeekView.setMediaPlayer(player.getPlayer());

		// onPrepared resumes from the progress stored in the seek view, so a paused or dragged
		// position survives a restart.
		final VoicePlayChangedListener listener = new VoicePlayChangedListener() {
			@Override
			public void onPrepared() {
				if (player != null) {
					answerPlaySeekView.setSeekMax(player.getPlayer().getDuration());
					answerPlaySeekView.setSeekProgress(answerPlaySeekView.getPlayProgress());
					player.seekTo(answerPlaySeekView.getPlayProgress());
					answerPlaySeekView.setMediaPlayer(player.getPlayer());
					answerPlaySeekView.setPlayState(1);
				}

			}

			@Override
			public void onComplete() {
				if (player != null) {
					VoicePlayer.stopPlayback(LiveCommon.getTopActivity(), player);
					answerPlaySeekView.setSeekProgress(0);
					answerPlaySeekView.setPlayState(0);
				}
			}

			@Override
			public void onStatusChanged(int status) {

			}

			@Override
			public void onFocusLost() {
				if(player != null){
					answerPlaySeekView.setPlayState(0);
				}
			}

			@Override
			public void onPlayError(VoicePlayChangedListener.ErrorType errorType) {
				if (player != null) {
					VoicePlayer.stopPlayback(LiveCommon.getTopActivity(), player);
					answerPlaySeekView.setPlayState(0);
				}

			}
		};
		answerPlaySeekView.setPlaybackController(new PlaybackController() {
			@Override
			public void onPlay() {
				try {
					// Resets the previous bubble to state 0 so only one bubble shows as playing.
					if (playingIndex != -1) {
						View finallyPlayerView = recordViews.get(playingIndex);
						VoiceSeekView lastSeekView = (VoiceSeekView) finallyPlayerView.findViewById(R.id.ll_record_container);
						lastSeekView.setPlayState(0);
					}
					if (player.isPlaying()) {
						VoicePlayer.stopAndReset(LiveCommon.getTopActivity(), player);
					}
					VoicePlayer.currentUrl = record.voiceId;
					playingIndex = index;
					String voiceName = resolveVoiceName(record.voiceName,record.voiceId);
					final File file = VoicePlayer.getVoiceFile(DirectoryType.VOICE, voiceName);
					// State 2 is shown while the download runs; the listener switches to 1 once it
					// is prepared.
					if (file.exists()) {
						if (VoicePlayer.startPlayback(LiveCommon.getTopActivity(), player, listener, file))
							answerPlaySeekView.setPlayState(1);
					} else {
						answerPlaySeekView.setPlayState(2);
						VoicePlayer.downloadAndPlay(LiveCommon.getTopActivity(), player, record.voiceId, file, answerPlaySeekView, listener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPause() {
				if (player.isPlaying()) {
					VoicePlayer.stopPlayback(LiveCommon.getTopActivity(), player);
				}

			}

			@Override
			public void onStartTracking(SeekBar seekBar) {
			}

			@Override
			public void onStopTracking(SeekBar seekBar) {
				// While stopped, the dragged progress stays in the view and onPrepared applies it
				// on the next play.
				if (player.isPlaying()) {
					player.seekTo(answerPlaySeekView.getPlayProgress());
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});

	}

	/**
	 * 音频文件名称拼装
	 */
	String resolveVoiceName(String voiceName, String voiceId) {
		// A given voiceName is used as is; otherwise the name is taken from voiceId.
		String currentVoiceName = voiceName;
		if (TextUtils.isEmpty(voiceName)) {
			currentVoiceName = "";
			String suffix = LiveFileHelper.getAudioExtension(voiceId);
			if (TextUtils.isEmpty(suffix)) {
				// Without an extension the name is the current time, so it changes on every call.
				currentVoiceName = currentVoiceName + System.currentTimeMillis();
			} else {
				int index = voiceId.indexOf(suffix);
				if (index != -1 && index + suffix.length() <= voiceId.length()) {
					// Takes up to 20 characters before the extension: with the suffix at index 30
					// the name is characters 10 to 29, with it at index 8 characters 0 to 7.
					currentVoiceName = voiceId.substring(index - 20 < 0 ? 0 : index - 20, index);
				}
			}
		}
		return currentVoiceName;
	}

}
