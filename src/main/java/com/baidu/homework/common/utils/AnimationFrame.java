package com.baidu.homework.common.utils;

public class AnimationFrame
{
    byte data[];
    int duration;
    /**
     * Set by whichever comes first: the frame timer or the decode.
     */
    boolean shown;

    public AnimationFrame()
    {
        shown = false;
    }
}
