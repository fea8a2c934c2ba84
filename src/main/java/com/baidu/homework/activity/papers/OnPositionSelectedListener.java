/*
 * Callback receiving a selected title position and main position together.
 */
package com.baidu.homework.activity.papers;

public interface OnPositionSelectedListener {
    void onPositionSelected(int paperTitlePos, int paperMainPos);
}
