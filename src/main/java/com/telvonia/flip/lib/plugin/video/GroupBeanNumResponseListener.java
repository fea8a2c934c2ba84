/*
 * Applies a bean-count response to the presenter's shared userInfoMap by setting each known user's
 * score from the matching list entry. It then asks the presenter to refresh the student scores.
 * Nothing happens once the activity is null or finishing.
 */
package com.telvonia.flip.lib.plugin.video;


import com.baidu.homework.common.net.model.v1.GetGroupBeanNum$GroupBeanNumListBean;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GetGroupBeanNum;
import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.util.LiveLogger;

class GroupBeanNumResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   GroupBeanNumResponseListener (VideoPresenter presenter) {
      this.presenter = presenter;
   }

   public void handleGroupBeanNum (GetGroupBeanNum groupBeanNum) {
      if ((this.presenter.activity != null && !this.presenter.activity.isFinishing())) {
         LiveLogger.logDebug("更新学豆信息成功" + groupBeanNum);
         // A null response or a null list skips both the score update and updateStudentScores.
         if (groupBeanNum != null && groupBeanNum.groupBeanNumList != null ) {
            groupBeanNum.groupBeanNumList.size();
            for (int i = 0; i < groupBeanNum.groupBeanNumList.size(); i++) {
               GetGroupBeanNum$GroupBeanNumListBean item = 
                  groupBeanNum.groupBeanNumList.get(i);
               HxUserInfo userInfo = 
                  this.presenter.userInfoMap.get(item.uid);
               // Entries whose uid is not already in userInfoMap are skipped rather than added.
               if (userInfo != null) {
                  userInfo.score = item.beanNum;
                  // The object is re-put under its own uid, so the map entry points at the updated
                  // object.
                  this.presenter.userInfoMap.put(userInfo.uid, userInfo);
               }
            }
            // This runs once after the loop, even when the list is empty.
            this.presenter.updateStudentScores();
         }
      }
   }

   @Override
   public void onResponse (Object response) {
      handleGroupBeanNum((GetGroupBeanNum)response);
   }
}
