/*
 * Applies a page's mute request to one student's audio in the live room: it reads "uid" and "mute"
 * from params and calls VideoPresenter.muteStudent. This runs only when the host is a LiveActivity
 * whose presenter has a video presenter and params are present.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.telvonia.flip.lib.LiveActivity;
import com.telvonia.flip.lib.plugin.video.CameraStatus;
import com.telvonia.flip.lib.plugin.video.VideoPresenter;
import com.telvonia.flip.lib.util.LiveLogger;

import org.json.JSONObject;

public class HxLiveAudioMutedAction extends WebAction {

	@Override
	public void onAction(Activity activity, JSONObject params,
			JsCallback callback) {
        LiveLogger.logDebug("onAudioMuted " + params);

        if (activity instanceof LiveActivity) {
            ((LiveActivity) activity).getRoomParams();
            VideoPresenter videoPresenter = ((LiveActivity) activity).getPresenter().getVideoPresenter();
            if (videoPresenter != null && params != null) {
                {
                    long uid = params.optLong("uid");
                    int micType = params.optInt("mute");
                    // The flag passed is true only when the "mute" value equals CameraStatus.OPEN;
                    // a missing uid is read as 0.
                    boolean mute = (micType == CameraStatus.OPEN);
                    videoPresenter.muteStudent(mute, uid);
                }
            }
        }
	}
	
}
