/*
 * Handles a tap in the web view by toggling the media controller bar and then setting the video
 * presenter's recommend state with (true, false); only a LiveActivity reacts.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;

import org.json.JSONObject;

public class LiveHxRoomWebClick extends WebAction {

    @Override
    public void onAction(Activity topActivity, JSONObject reqParams, JsCallback jsCallback) {
        if (topActivity instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) topActivity;
            liveActivity.getPresenter().getMediaControllerPlugin().toggleBar();
            liveActivity.getPresenter().getVideoPresenter().setRecommendState(true, false);
        }
    }
}
