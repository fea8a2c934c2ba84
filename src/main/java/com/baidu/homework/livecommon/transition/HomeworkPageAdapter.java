package com.baidu.homework.livecommon.transition;

import android.content.Intent;

/**
 * The entering side of ActivityTransition: from(intent) for a pager of pictures, with(intent) for
 * one picture.
 */
public class HomeworkPageAdapter {

    public static TransitionHelper from(Intent intent) {
        return new TransitionHelper(intent);
    }

    public static PhotoTransition with(Intent intent) {
        return new PhotoTransition(intent);
    }
}
