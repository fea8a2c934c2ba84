/*
 * Single-method callback that receives an index when it changes.
 */
package com.baidu.homework.activity.live.main.view.index;

public abstract interface OnIndexChangedListener {
    public abstract void onIndexChanged(int index);
}
