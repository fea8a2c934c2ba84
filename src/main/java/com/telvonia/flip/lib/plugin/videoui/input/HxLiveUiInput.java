/*
 * Pairs the activity with the live-room parameters, passing liveId and role to ActivityHolder and
 * keeping the full params for later use.
 */
package com.telvonia.flip.lib.plugin.videoui.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.base.ActivityHolder;

public class HxLiveUiInput extends ActivityHolder{
    public LiveRoomParams config;
    public HxLiveUiInput(LiveBaseActivity activity,LiveRoomParams config) {
        super(activity, config.liveId, config.role);
        this.config = config;
    }
}
