/*
 * Callback receiving the full-list index of a tapped grid cell.
 */
package com.baidu.homework.activity.live.main.view.index;

public abstract interface OnGridItemClickListener {
    public abstract void onItemClick(int index);
}
