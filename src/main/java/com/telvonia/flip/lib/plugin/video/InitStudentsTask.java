/*
 * Builds one avatar view per user in the presenter's userInfoMap and places it in the seat
 * FrameLayout at that user's position. It then sets the user's mute state and registers the view
 * with the presenter. VideoPresenterEventListener posts it through runOnUiThread after a
 * sub-channel join.
 */
package com.telvonia.flip.lib.plugin.video;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.telvonia.flip.lib.util.LiveLogger;

class InitStudentsTask implements Runnable {
   final VideoPresenterEventListener listener;

   InitStudentsTask (VideoPresenterEventListener listener) {
      this.listener = listener;
   }

   @Override
   public void run () {
      try {
         for (Long key : this.listener.presenter.userInfoMap.keySet()) {
            long uid = key.longValue();
            StudentAvaterView avatarView = 
               new StudentAvaterView(this.listener.presenter.activity);
            avatarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            HxUserInfo userInfo = 
               this.listener.presenter.userInfoMap.get(uid);
            // Users with position -1 or no map entry are skipped, and the avatar built for them is
            // discarded.
            if (userInfo != null && userInfo.position != -1) {
               FrameLayout seat = 
                  this.listener.presenter.seatLayouts.get(userInfo.position);
               if (seat != null) {
                  // The seat is cleared first, so it holds at most one avatar even when the task
                  // runs again.
                  seat.removeAllViews();
                  seat.addView(avatarView, 0);
                  Log.d(VideoPresenter.TAG, 
                     "initRoomStudentsView  " + userInfo.uid + ": ++++++++++++++++++++++++" + userInfo.onlineStatus);
                  avatarView.setUserInfo(userInfo);
                  // The first argument is true only when micStatus equals the string form of
                  // MicStatus.DISABLED.
                  this.listener.presenter.muteStudent(
                     String.valueOf(MicStatus.DISABLED).equals(userInfo.micStatus), userInfo.uid);
                  // The view is registered with the presenter before attachView, in this order.
                  this.listener.presenter.putStudentView(userInfo.uid, avatarView);
                  this.listener.presenter.attachView(userInfo.uid, avatarView);
               }
            }
         }
      }catch (Exception e) {
         // Any exception ends the whole loop, so later seats keep their old views; the message is
         // logged at info level.
         LiveLogger.logInfo("连麦加入教室失败：" + e.getMessage());
         e.printStackTrace();
      }
   }
}
