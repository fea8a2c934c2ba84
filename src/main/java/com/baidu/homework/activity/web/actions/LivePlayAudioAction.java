/*
 * Plays a named audio source through the shared AudioPlayer singleton and passes the page callback
 * along to it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.audio.AudioPlayer;
import com.baidu.homework.common.ui.widget.JsCallback;

import org.json.JSONObject;

public class LivePlayAudioAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback jsCallback) {
        if (params == null || activity == null) {
            return;
        }
        try {
            String srcName = params.optString("srcName");
            int loop = params.optInt("loop");
            int interrupt = params.optInt("interrupt");
            // An interrupt value of 1 closes all current playback first; any other value,
            // including a missing one (0), leaves current playback untouched here.
            if (interrupt == 1) {
                AudioPlayer.getInstance().closeAll(jsCallback);
            }
            // Only a loop value of 1 asks for looping; for example, loop 2 or a missing key passes
            // false.
            boolean isLoop = loop == 1;
            AudioPlayer.getInstance().startPlay(activity, srcName, isLoop, jsCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
