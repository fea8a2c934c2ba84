/*
 * Callbacks a media control bar reports to its owner: a one-second tick, countdown end, speed
 * button toggle, return, problem report and barrage switch.
 */
package com.telvonia.flip.lib.plugin.bar.input;

import com.telvonia.flip.lib.base.BaseRequester;

/**
 * callback.
 */
public interface MediaControllerRequest extends BaseRequester {
    public void oneSecCallback();

    public void onCountDown2Zero();

    public void switchExtremeSpeedBtn(boolean show);

    public void returnClick();

    public void meetingProblems();

    public void swtichBarrage();
}
