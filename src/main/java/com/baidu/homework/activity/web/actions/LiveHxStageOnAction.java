/*
 * Handles the stage-on message. The request is mapped to a StageStudentList, the video presenter
 * schedules the listed students, and each entry is then scanned so that a matching entry shows the
 * pet and reports a class-in event. Nothing runs without a LiveActivity and a video presenter.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.StageStudentList;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.baidu.homework.livecommon.LiveCommon;
import com.google.gson.Gson;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.plugin.videoui.ppt.PPTPlugin;
import com.telvonia.flip.lib.util.DeviceReporter;
import com.telvonia.flip.lib.util.LiveLogger;

import java.util.List;

import org.json.JSONObject;

public class LiveHxStageOnAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onSetStagePos " +reqParams);
        if (topActivity instanceof LiveActivity) {
            LiveLogger.logDebug("onSetStagePos上台信息：" + reqParams.toString()+ "\r\n本人uid: "+ LiveCommon.getInstance().getServerTime());
            LiveActivity liveActivity = (LiveActivity)topActivity;
            VideoPresenter videoPresenter = liveActivity.getPresenter().getVideoPresenter();
            PPTPlugin pptPlugin = liveActivity.getPresenter().getPptPresenter().getPlugin();
            if (videoPresenter != null) {
                Gson gson = GsonUtil.getGson();
                // Gson maps the whole request; each list item is itself a JSON string and is
                // parsed again below.
                StageStudentList stageStudentList = gson.fromJson(reqParams.toString(),StageStudentList.class);
                List<String> stageStudentLists = stageStudentList.getList();
                // Scheduling happens before the scan, so a bad entry in the loop cannot stop the
                // students from being scheduled.
                videoPresenter.scheduleStageOn(stageStudentLists);
                try {
                    for (String stageStudentListInfo : stageStudentLists ) {
                        JSONObject jsonObjs = new JSONObject(stageStudentListInfo);
                        // optLong gives 0 when userId is absent.
                        long userId = jsonObjs.optLong("userId");

                        //本人上台
                        if (LiveCommon.getInstance().getServerTime() == userId){
                            pptPlugin.setPetVisible(true,true);
                            //本人上台  学生进入课堂7
                            DeviceReporter.reportClassIn(System.currentTimeMillis() + "","7");

                        }
                    }
                } catch (Exception e){
                    // One unparsable entry ends the scan for all later entries; the error is only
                    // logged.
                    LiveLogger.logDebug("数据解析失败！");
                }

            }
        }
    }

}
