/*
 * Turns video engine events into presenter updates. Local volume reports are throttled and posted
 * to the UI thread. Sub-channel joins mark the mic ready and may request a mic connection and
 * rebuild the student seats. Teacher mute and offline events update the teacher avatar, and a
 * connection-state change while in the mic channel leaves it and restarts video. Shared flags such
 * as micReady, micPending and micEnded live on the presenter, and others live in the static
 * LiveConstants.
 */
package com.telvonia.flip.lib.plugin.video;

import android.view.View;

import com.telvonia.flip.lib.plugin.video.room.LiveVideoRoom;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.widget.TeacherAvaterView;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.telvonia.flip.lib.util.LiveLogger;

class VideoPresenterEventListener implements VideoPresenterListener {
   final VideoPresenter presenter;

   VideoPresenterEventListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onLocalVolume (int volume) {
      VideoPresenter videoPresenter = this.presenter;
      // Volume reports are throttled to one per interval milliseconds, and an interval of 0 or less
      // turns them off. For example, with interval 500 and the last report at 1000, the next report
      // goes out at 1500 or later.
      if((LiveConstants.volumeReportInterval.get() > 0 && videoPresenter.requester != null) && System.currentTimeMillis() - presenter.lastVolumeReportTime >= LiveConstants.volumeReportInterval.get()) {
         String volumeJson = LiveJsonBuilder.buildVolumeJson(volume);
         LiveLogger.logInfo("onSelfVolume:" + volumeJson);
         // The timestamp is taken again here rather than reused from the check, so the throttle
         // counts from the moment of sending.
         videoPresenter.lastVolumeReportTime = System.currentTimeMillis();
         // The JSON is sent through MicVolumeTask on the UI thread rather than on the callback
         // thread.
         videoPresenter.activity.runOnUiThread(new MicVolumeTask(this, volumeJson));
      }
   }

   @Override
   public void onSubChannelJoined (String channel, int uid) {
      // micReady is set on every join, before any other check.
      this.presenter.micReady = true;
      // micPending is cleared before reloadImage, so a pending reload runs only once.
      if (this.presenter.micPending && this.presenter.requester != null) {
         this.presenter.micPending = false;
         this.presenter.requester.reloadImage();
      }
      // This runs only when inMicChannel or micEnded is set and the uid differs from
      // MediaConfig.teacherUid.
      if (!(!(LiveConstants.inMicChannel || this.presenter.micEnded) || ByteUtils.toUnsignedLong(uid) == MediaConfig.teacherUid)) {
         // micEnded is reset, so a later join without inMicChannel does not rebuild the seats
         // again.
         this.presenter.micEnded = false;
         if (LiveConstants.inMicChannel) {
            // The connect request is sent only while inMicChannel is set, and before the seats are
            // rebuilt.
            presenter.requestConnectMic(MediaConfig.liveId, presenter.primaryType, "1");
         }
         // The seat views are rebuilt on the UI thread.
         this.presenter.activity.runOnUiThread(new InitStudentsTask(this));
      }
   }

   @Override
   public void onUserMuteAudio (int uid, boolean muted) {
      // The int uid is read as unsigned, so -1 is compared as 4294967295 against teacherUid.
      if (ByteUtils.toUnsignedLong(uid) == this.presenter.teacherUid) {
         TeacherAvaterView teacherView = 
            (TeacherAvaterView)this.presenter.teacherContainer.getChildAt(0);
         if (teacherView != null) {
            // Wave visibility takes the muted flag as it stands.
            teacherView.setWaveVisible(muted);
         }
      }
   }

   @Override
   public void onUserOffline(int uid) {
      // The unsigned uid of every offline user goes to resetTeacherAvatar, not only the teacher's.
      presenter.resetTeacherAvatar(ByteUtils.toUnsignedLong(uid));
   }

   @Override
   public void onPlayingChanged (boolean isPlaying) {
      // The playing flag is passed straight to setTeacherSpeaking.
      this.presenter.setTeacherSpeaking(isPlaying);
   }

   @Override
   public void onConnectionStateChanged (int state, int reason) {
      // The inMicChannel flag is cleared first, so a repeated callback does not rejoin twice.
      if (LiveConstants.inMicChannel) {
         LiveConstants.inMicChannel = false;
         // leaveChannel and startVideo run only when the engine is a LiveVideoRoom, but the
         // student views are reinitialised in either case.
         if (this.presenter.videoEngine instanceof LiveVideoRoom) {
            ((LiveVideoRoom)this.presenter.videoEngine).leaveChannel();
            presenter.startVideo();
         }
         this.presenter.initStudentViews();
         LiveLogger.logInfo("连麦加入房间失败重新回到之前房间");
      }
   }

   /**
    * Status codes are ignored.
    */
   @Override
   public void onStatus (int status) {}

   @Override
   public void onUserViewAdded(long uid, View view) {
      // Each added user view goes to bindTeacherView with its uid.
      presenter.bindTeacherView(uid, view);
   }
}
