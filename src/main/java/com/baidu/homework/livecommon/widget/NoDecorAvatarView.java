package com.baidu.homework.livecommon.widget;

public class NoDecorAvatarView extends com.baidu.homework.common.net.RecyclingImageView {
    protected NoDecorAvatarView() {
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
