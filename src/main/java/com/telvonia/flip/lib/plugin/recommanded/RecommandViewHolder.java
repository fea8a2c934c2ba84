/*
 * Shows one recommendation row, with the course name and online time, and routes its clicks to the
 * panel's current listener. The buy button asks for a jump to that item's pay URL, and any other
 * tap on the row reports a close. Nothing is sent while the panel has no listener.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.FlippedClassInRecomend$RecommendList;
import com.telvonia.flip.lib.R;

/**
 * 列表项
 */
class RecommandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final RecommandView recommandView;

    /**
     * 名称
     */
    TextView titleView;

    /**
     * 副名称
     */
    TextView subtitleView;

    /**
     * 购买按钮
     */
    Button goButton;

    /**
     * Set by the adapter on each bind and used to look up the clicked item in the panel's shared
     * list.
     */
    int position;

    public RecommandViewHolder(RecommandView recommandView, View itemView) {
        super(itemView);
        this.recommandView = recommandView;
        titleView = itemView.findViewById(R.id.hx_live_course_recommand_item_title);
        subtitleView = itemView.findViewById(R.id.hx_live_course_recommand_item_subtitle);
        goButton = itemView.findViewById(R.id.hx_live_course_recommand_item_go);
        goButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bind(FlippedClassInRecomend$RecommendList item) {
        titleView.setText(item.getCourseName());
        subtitleView.setText(item.getOnlineTime());
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v == goButton) {
            if (recommandView.listener != null) {
                // The pay URL is read from the list at click time, so it follows whatever item is
                // at that position then.
                recommandView.listener.onJump(recommandView.recommendList.get(position).getPayUrl());
            }
        } else {
            if (recommandView.listener != null) {
                recommandView.listener.onClose();
            }
        }

    }
}
