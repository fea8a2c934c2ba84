package com.baidu.homework.common.utils;

import android.content.Context;

public interface FrameResourceLoader
{
    /**
     * Returns the encoded image bytes for one item's drawable attribute value.
     */
    public abstract byte[] loadResource(Context context, String sResid);
}
