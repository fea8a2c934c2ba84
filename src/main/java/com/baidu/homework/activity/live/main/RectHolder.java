/*
 * Holds anchor, parent and child rectangles. Also offers a helper that returns a fresh Rect filled
 * with a view's visible area in global screen coordinates.
 */
package com.baidu.homework.activity.live.main;

import android.graphics.Rect;
import android.view.View;

public class RectHolder {
    public Rect anchorRect;
    public Rect parentRect;
    public Rect childRect;

    public static Rect getVisibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        return rect;
    }
}
