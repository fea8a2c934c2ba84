/*
 * Carries a text value and a time in milliseconds, along with the activity, live type and category
 * type that ActivityHolder keeps.
 */
package com.telvonia.flip.lib.plugin.bar.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.telvonia.flip.lib.base.ActivityHolder;

/**
 * bar.
 */
public class BarInputRequest extends ActivityHolder {
    public String text;
    public long timeMillis;

    public BarInputRequest(LiveBaseActivity activity, int liveType, int catetoryType, String text, long timeMillis) {
        super(activity, liveType, catetoryType);
        this.text = text;
        this.timeMillis = timeMillis;
    }
}
