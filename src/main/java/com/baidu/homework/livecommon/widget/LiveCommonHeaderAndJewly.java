package com.baidu.homework.livecommon.widget;

import android.widget.RelativeLayout;

public class LiveCommonHeaderAndJewly extends RelativeLayout {
    protected LiveCommonHeaderAndJewly() {
        super(null);
    }

    /**
     * One static cache instance shared by every instance of this class.
     */
    private static com.android.volley.toolbox.ImageTransformation imageCache = new com.android.volley.toolbox.CircleTransformation();

    public enum Level {
        Small,
        Big
    }

}
