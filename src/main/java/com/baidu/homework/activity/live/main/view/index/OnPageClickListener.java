/*
 * Callback used by SugarPagerAdapter to report a tapped item's index.
 */
package com.baidu.homework.activity.live.main.view.index;

public abstract interface OnPageClickListener {
    public abstract void onPageClick(int index);
}
