/*
 * Runs stage-on and stage-off transitions for student avatars on the looper it is given. Message
 * what 1 carries position infos: each student view is moved, then plays its on-stage animation.
 * Message what 2 carries user ids: floating views first return to their seats, then each view
 * plays its off-stage animation. In both cases a success task is posted to the presenter's
 * uiHandler after the longest animation delay.
 */
package com.telvonia.flip.lib.plugin.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.common.net.model.v1.StageStudentList$PositionInfo;
import com.telvonia.flip.lib.plugin.video.widget.StudentAvaterView;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.util.SoundPlayer;

import java.util.ArrayList;

class StageHandler extends Handler {
   final VideoPresenter presenter;

   StageHandler (VideoPresenter presenter, Looper looper) {
      super(looper);
      this.presenter = presenter;
   }

   @Override
   public void dispatchMessage (Message msg) {
      // The base dispatch runs first, so any message callback or handleMessage runs before the
      // switch below.
      super.dispatchMessage(msg);
      int what = msg.what;
      int maxDelay;
      switch (what) {
         case 1: // 上台
            LiveLogger.logInfo("开始调用开门动画和位置变化");
            // msg.obj must be an ArrayList of StageStudentList$PositionInfo; any other element
            // type throws ClassCastException.
            ArrayList stageList = (ArrayList)msg.obj;
            int i = 0;
            maxDelay = 0;
            for( ;i < stageList.size(); i ++) {
               StageStudentList$PositionInfo info = (StageStudentList$PositionInfo) stageList.get(i);
               if (info != null) {
                  // Every student is moved with this same fixed last argument to moveStudentView.
                  int move = 10000;

                  // getPosition must hold at least two entries, which are read as the first and
                  // second coordinates.
                  this.presenter.moveStudentView(info.getUserId(),
                     info.getPosition().get(0).intValue(), info.getPosition().get(1).intValue(),
                     info.getWidth(), info.getHeight(), move);
                  StudentAvaterView view = this.presenter.findStudentView(info.getUserId());
                  if (view != null) {
                     // The sound plays once for each view that is found, so three students on
                     // stage play it three times.
                     SoundPlayer.getInstance().play(3);
                     // 播放上台动画
                     int delay = view.playStageOnAnim();
                     // maxDelay holds the longest delay, so the success task runs after every
                     // animation. For example, delays of 300 and 800 post at 800 ms. No views
                     // posts at 0.
                     maxDelay = Math.max(delay, maxDelay);
                  }
               } else {
                  // Null entries are logged with their index and skipped, and the loop continues.
                  LiveLogger.logDebug("上台stageList.get(" + i + ") is null");
               }
            }
            this.presenter.uiHandler.postDelayed(new StageOnSuccessTask(this), maxDelay);
            break;
         case 2: // 下台
            // Here msg.obj must be an ArrayList of Long user ids.
            ArrayList userIds = (ArrayList) msg.obj;
            // Floating views go back to their seats before any off-stage animation starts.
            this.presenter.returnFloatViewsToSeats();
            for(maxDelay = 0, i = 0;i < userIds.size(); i ++) {
               StudentAvaterView view = 
                  this.presenter.findStudentView(((Long)userIds.get(i)).longValue());
               // An id with no view adds no sound and no delay; if no views are found, the success
               // task posts at 0 ms.
               if(view != null) {
                  SoundPlayer.getInstance().play(3);
                  // 播放下台动画
                  int delay = view.playStageOffAnim();
                  maxDelay = Math.max(delay, maxDelay);
               }
            }
            this.presenter.uiHandler.postDelayed(new StageOffSuccessTask(this), maxDelay);
         // Other what values do nothing beyond the base dispatch.
         default:
            break;
      }
   }
}
