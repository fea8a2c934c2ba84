/*
 * Takes a live room off stage for a set of students. The request JSON is mapped onto
 * StageStudentList, each entry's userId is collected, and the ids go to the room's VideoPresenter,
 * which schedules them off stage. Outside a LiveActivity, or with no video presenter, nothing
 * happens, and the callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.StageStudentList;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * "onStageOff": the students of the list leave the stage. The list is the one onSetStagePos sends
 * (each entry a JSON string with the student's userId).
 */
public class LiveHxStageOffAction extends WebAction {
    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        LiveLogger.logDebug("onStageOff " + reqParams);
        if (topActivity instanceof LiveActivity) {
            VideoPresenter videoPresenter = ((LiveActivity) topActivity).getPresenter().getVideoPresenter();
            if (videoPresenter != null) {
                StageStudentList stageStudentList = GsonUtil.getGson().fromJson(reqParams.toString(), StageStudentList.class);
                List<Long> userIds = new ArrayList<>();
                if (stageStudentList.getList() != null) {
                    for (String info : stageStudentList.getList()) {
                        // Each entry is itself a JSON string. One that fails to parse is logged
                        // and skipped, and one without userId adds 0, since optLong defaults to 0;
                        // for example, entries {"userId":7} and "bad" give [7].
                        try {
                            userIds.add(new JSONObject(info).optLong("userId"));
                        } catch (Exception e) {
                            LiveLogger.logDebug("数据解析失败！");
                        }
                    }
                }
                // Called even with an empty list, when the list is absent or no entry parsed.
                videoPresenter.scheduleStageOff(userIds);
            }
        }
    }
}
