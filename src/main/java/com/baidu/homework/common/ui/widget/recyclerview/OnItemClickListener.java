/*
 * Receives the item view and its adapter position on a tap or long press.
 */
package com.baidu.homework.common.ui.widget.recyclerview;

import android.view.View;

/**
 * RecyclerView的Item Click监听
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
