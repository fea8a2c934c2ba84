/*
 * Extends Animatable with a query for how many frames the animation has.
 */
package com.baidu.homework.common.net.img;

import android.graphics.drawable.Animatable;

public interface FrameAnimatable extends Animatable {
    int getFrameCount();
}
