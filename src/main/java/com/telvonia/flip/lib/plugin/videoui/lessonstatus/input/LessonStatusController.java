/*
 * Passes the activity and both integer arguments unchanged to the ActivityHolder superclass and
 * adds no behaviour of its own.
 */
package com.telvonia.flip.lib.plugin.videoui.lessonstatus.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.base.ActivityHolder;

public class LessonStatusController extends ActivityHolder {

    public LessonStatusController(LiveBaseActivity baseActivity, int forManager, int id) {
        super(baseActivity, forManager, id);
    }

}
