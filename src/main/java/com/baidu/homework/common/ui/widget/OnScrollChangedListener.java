/*
 * Callback for a view's scroll position: the new left and top, then the old ones.
 */
package com.baidu.homework.common.ui.widget;

import android.view.View;

public interface OnScrollChangedListener {
    void onScrollChanged(View view, int l, int t, int oldl, int oldt);
}
