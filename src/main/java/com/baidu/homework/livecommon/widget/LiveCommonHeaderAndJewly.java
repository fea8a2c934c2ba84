package com.baidu.homework.livecommon.widget;

import android.widget.RelativeLayout;

public class LiveCommonHeaderAndJewly extends RelativeLayout {
    protected LiveCommonHeaderAndJewly() {
        super(null);
    }

    /**
     * One static circle transformation shared by every instance of this class.
     */
    private static com.android.volley.toolbox.ImageTransformation circleTransformation = new com.android.volley.toolbox.CircleTransformation();

    public enum Level {
        Small,
        Big
    }

}
