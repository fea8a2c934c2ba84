/*
 * Adds horizontal padding at the ends of a RecyclerView row, using one fixed pixel amount on the
 * outer edge of the first and last items.
 */
package com.baidu.homework.activity.live.main.teachercard.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets left space and the last gets right space. A single-item list gets
        // both, and middle items get no offset. The parent must have an adapter set, or the
        // item-count call fails.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1) {
            outRect.right = space;
        }
    }
}
