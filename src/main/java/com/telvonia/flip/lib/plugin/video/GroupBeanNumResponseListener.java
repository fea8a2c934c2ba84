package com.telvonia.flip.lib.plugin.video;


import com.baidu.homework.common.net.model.v1.GetGroupBeanNum$GroupBeanNumListBean;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GetGroupBeanNum;
import com.telvonia.flip.lib.plugin.video.bean.HxUserInfo;
import com.telvonia.flip.lib.util.LiveLogger;

class GroupBeanNumResponseListener extends NetResponseListener {
   final VideoPresenter presenter;

   GroupBeanNumResponseListener (VideoPresenter paramVideoPresenter) {
      this.presenter = paramVideoPresenter;
   }

   public void handleGroupBeanNum (GetGroupBeanNum paramGetGroupBeanNum) {
      // The response is ignored once the activity is null or finishing.
      if ((this.presenter.activity != null && !this.presenter.activity.isFinishing())) {
         LiveLogger.logDebug("更新学豆信息成功" + paramGetGroupBeanNum);
         if (paramGetGroupBeanNum != null && paramGetGroupBeanNum.groupBeanNumList != null ) {
            paramGetGroupBeanNum.groupBeanNumList.size();
            for (int i = 0; i < paramGetGroupBeanNum.groupBeanNumList.size(); i++) {
               GetGroupBeanNum$GroupBeanNumListBean item = 
                  paramGetGroupBeanNum.groupBeanNumList.get(i);
               HxUserInfo localHxUserInfo = 
                  this.presenter.userInfoMap.get(item.uid);
               if (localHxUserInfo != null) {
                  localHxUserInfo.score = item.beanNum;
                  this.presenter.userInfoMap.put(localHxUserInfo.uid, localHxUserInfo);
               }
            }
            // Scores are refreshed once after the loop, even when the list is empty.
            this.presenter.updateStudentScores();
         }
      }
   }

   @Override
   public void onResponse (Object paramObject) {
      handleGroupBeanNum((GetGroupBeanNum)paramObject);
   }
}
