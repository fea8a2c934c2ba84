/*
 * Callbacks for a rectangle that changed, one also passing a cache flag.
 */
package com.baidu.homework.livecommon.widget;

import android.graphics.RectF;

public interface RectChangeListener {
    void onRectChanged(RectF rect);

    void onRectUpdated(boolean needCache, RectF rect);
}
