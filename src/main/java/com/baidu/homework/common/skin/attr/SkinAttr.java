package com.baidu.homework.common.skin.attr;

import android.view.View;

/**
 * One skinned property of a view, applied for the normal or the gray skin.
 */
public interface SkinAttr {
    void apply(View view, boolean gray);
}
