/*
 * Holds only a nested enum of the two share targets.
 */
package com.baidu.homework.activity.live.lesson.exercisebook.share;

public interface IPDFShareHandler {

    public static enum SHARE_TYPE {
        WECHAT_FRIEND,
        QQ_FRIEND
    }

}
