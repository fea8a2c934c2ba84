/*
 * Carries the activity and course ids to the logout code, plus the locally recorded login time
 * that LogoutParser compares against incoming logout messages.
 */
package com.telvonia.flip.lib.logout.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.base.ActivityHolder;

public class LogoutInput extends ActivityHolder {
    public long millisecond = 0;

    public LogoutInput(LiveBaseActivity activity, int bizId, int stuCourseId, long millisecond) {
        super(activity, bizId, stuCourseId);
        this.millisecond = millisecond;
    }
}
