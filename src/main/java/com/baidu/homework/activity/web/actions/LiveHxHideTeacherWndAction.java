/*
 * Shows or hides the teacher's video window when a web page asks. It acts only for a LiveActivity
 * host that has a video presenter and a non-null request.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.util.LiveLogger;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;

import org.json.JSONObject;

public class LiveHxHideTeacherWndAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, JsCallback callback) {
        LiveLogger.logDebug("onHideTeacherWnd " + jsonObject);
        if (activity instanceof LiveActivity) {

            VideoPresenter videoPresenter = LiveActivity.class.cast(activity).getPresenter().getVideoPresenter();
            if (videoPresenter != null && jsonObject != null) {
                // A missing isShow field reads as false, which hides the window.
                videoPresenter.setTeacherVisible(jsonObject.optBoolean("isShow"));
            }
        }

    }
}
