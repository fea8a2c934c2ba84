/*
 * Detaches a view from its parent group; a null view, or one whose parent is not a group, is left
 * alone.
 */
package com.baidu.homework.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View tree helpers.
 */
public class ViewUtils {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
