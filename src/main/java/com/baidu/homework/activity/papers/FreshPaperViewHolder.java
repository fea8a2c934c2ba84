/*
 * Holds the card container, badge, year and title views that FreshPaperAdapter looks up once and
 * reuses on every bind.
 */
package com.baidu.homework.activity.papers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FreshPaperViewHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    View badgeView;
    TextView yearView;
    TextView titleView;

    public FreshPaperViewHolder(View itemView) {
        super(itemView);
    }
}
