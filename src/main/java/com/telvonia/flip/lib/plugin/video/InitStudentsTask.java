package com.telvonia.flip.lib.plugin.video;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.telvonia.flip.lib.util.LiveLogger;

/**
 * Posted to the UI thread. It builds a fresh StudentAvaterView for every user in userInfoMap who
 * has a seat.
 */
class InitStudentsTask implements Runnable {
   final VideoPresenterEventListener listener;

   InitStudentsTask (VideoPresenterEventListener paramVideoPresenterEventListener) {
      this.listener = paramVideoPresenterEventListener;
   }

   @Override
   public void run () {
      try {
         for (Long key : this.listener.presenter.userInfoMap.keySet()) {
            long uid = key.longValue();
            StudentAvaterView localStudentAvaterView = 
               new StudentAvaterView(this.listener.presenter.activity);
            localStudentAvaterView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            HxUserInfo localHxUserInfo = 
               this.listener.presenter.userInfoMap.get(uid);
            // A position of -1 means no seat, so that user gets no view. A position with no entry
            // in seatLayouts is also skipped.
            if (localHxUserInfo != null && localHxUserInfo.position != -1) {
               FrameLayout localFrameLayout = 
                  this.listener.presenter.seatLayouts.get(localHxUserInfo.position);
               if (localFrameLayout != null) {
                  // The seat is cleared first, so it holds only the new avatar.
                  localFrameLayout.removeAllViews();
                  localFrameLayout.addView(localStudentAvaterView, 0);
                  Log.d(VideoPresenter.TAG, 
                     "initRoomStudentsView  " + localHxUserInfo.uid + ": ++++++++++++++++++++++++" + localHxUserInfo.onlineStatus);
                  localStudentAvaterView.setUserInfo(localHxUserInfo);
                  VideoPresenter localVideoPresenter2 = 
                     this.listener.presenter;
                  // The student is muted only when micStatus equals the string form of
                  // MicStatus.DISABLED.
                  boolean bool = 
                     String.valueOf(MicStatus.DISABLED).equals(localHxUserInfo.micStatus);
                  localVideoPresenter2.muteStudent(bool, localHxUserInfo.uid);
                  this.listener.presenter.putStudentView(localHxUserInfo.uid, localStudentAvaterView);
                  this.listener.presenter.attachView(localHxUserInfo.uid, localStudentAvaterView);
               }
            }
         }
      }catch (Exception e) {
         // One exception stops the loop, so the remaining users get no view.
         LiveLogger.logInfo("连麦加入教室失败：" + e.getMessage());
         e.printStackTrace();
      }
   }
}
