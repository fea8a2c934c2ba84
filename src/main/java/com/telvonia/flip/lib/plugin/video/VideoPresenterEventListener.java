package com.telvonia.flip.lib.plugin.video;

import android.view.View;

import com.telvonia.flip.lib.plugin.video.room.LiveVideoRoom;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.plugin.video.engine.util.ByteUtils;
import com.telvonia.flip.lib.plugin.video.widget.TeacherAvaterView;
import com.telvonia.flip.lib.util.LiveConstants;
import com.telvonia.flip.lib.util.LiveJsonBuilder;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * Receives media engine callbacks and passes them to the presenter. Anything that touches views is
 * posted to the activity's UI thread.
 */
class VideoPresenterEventListener implements VideoPresenterListener {
   final VideoPresenter presenter;

   VideoPresenterEventListener (VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   @Override
   public void onCountChanged (int paramInt) {
      VideoPresenter paramVideoPresenter = this.presenter;
      // Volume reports are throttled to one per counter milliseconds, and a counter of 0 or less
      // turns them off. For example, with counter 500 and the last report at 1000, the next report
      // goes out at 1500 or later.
      if((LiveConstants.counter.get() > 0 && paramVideoPresenter.requester != null) && System.currentTimeMillis() - presenter.sessionTime >= LiveConstants.counter.get()) {
         String str = LiveJsonBuilder.buildVolumeJson(paramInt);
         LiveLogger.logInfo("onSelfVolume:" + str);
         // The timestamp is set before posting, so the next callback measures its gap from this
         // report.
         paramVideoPresenter.sessionTime = System.currentTimeMillis();
         paramVideoPresenter.activity.runOnUiThread(new MicVolumeTask(this, str));
      }
   }

   @Override
   public void onMessage (String paramString, int paramInt) {
      this.presenter.micReady = true;
      // A pending reload runs only once. The flag is cleared before reloadImage.
      if (this.presenter.micPending && this.presenter.requester != null) {
         this.presenter.micPending = false;
         this.presenter.requester.reloadImage();
      }
      // This runs only when paused or micEnded is set and the converted int differs from
      // MediaConfig.startTimeMillis.
      if (!(!(LiveConstants.paused || this.presenter.micEnded) || ByteUtils.toUnsignedLong(paramInt) == MediaConfig.startTimeMillis)) {
         this.presenter.micEnded = false;
         if (LiveConstants.paused) {
            presenter.requestConnectMic(MediaConfig.retryCount, presenter.primaryType, "1");
         }
         this.presenter.activity.runOnUiThread(new InitStudentsTask(this));
      }
   }

   @Override
   public void onMicChanged (int paramInt, boolean paramBoolean) {
      if (ByteUtils.toUnsignedLong(paramInt) == this.presenter.teacherUid) {
         TeacherAvaterView localTeacherAvaterView = 
            (TeacherAvaterView)this.presenter.teacherContainer.getChildAt(0);
         if (localTeacherAvaterView != null) {
            localTeacherAvaterView.setWaveVisible(paramBoolean);
         }
      }
   }

   @Override
   public void onModeChanged(int mode) {
      presenter.resetTeacherAvatar(ByteUtils.toUnsignedLong(mode));
   }

   @Override
   public void onPlayingChanged (boolean paramBoolean) {
      this.presenter.setTeacherSpeaking(paramBoolean);
   }

   @Override
   public void onSizeChange (int paramInt1, int paramInt2) {
      // The paused flag is cleared first, so a repeated callback does not rejoin twice.
      if (LiveConstants.paused) {
         LiveConstants.paused = false;
         if (this.presenter.videoEngine instanceof LiveVideoRoom) {
            ((LiveVideoRoom)this.presenter.videoEngine).leaveChannel();
            presenter.startVideo();
         }
         this.presenter.initStudentViews();
         LiveLogger.logInfo("连麦加入房间失败重新回到之前房间");
      }
   }

   @Override
   public void onStatus (int paramInt) {}

   @Override
   public void onUserViewAdded(long uid, View view) {
      presenter.bindTeacherView(uid, view);
   }
}
