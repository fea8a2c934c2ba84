package com.baidu.homework.common.photo;

/**
 * Told which item of the photo chooser was picked (0 camera, 1 gallery) before it opens.
 */
public interface PhotoChoiceListener {
    void onChoose(int which);
}
