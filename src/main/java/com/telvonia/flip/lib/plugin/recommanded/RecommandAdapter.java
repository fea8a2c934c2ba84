/*
 * Adapts the recommendation list held by RecommandView for its RecyclerView. It reads the view's
 * inflater and list directly, so the row count and contents always come from that shared list.
 * Each bind also records the row position that the holder uses to look up the clicked item.
 */
package com.telvonia.flip.lib.plugin.recommanded;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telvonia.flip.lib.R;

/**
 * 课中购课项视图适配器
 */
class RecommandAdapter extends RecyclerView.Adapter {

    final RecommandView recommandView;

    RecommandAdapter(RecommandView recommandView) {
        this.recommandView = recommandView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = recommandView.inflater.inflate(R.layout.hx_live_course_recommand_item, viewGroup,
                false);
        RecommandViewHolder viewHolder = new RecommandViewHolder(recommandView, convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RecommandViewHolder) viewHolder).bind(recommandView.recommendList.get(i));
        ((RecommandViewHolder) viewHolder).setPosition(i);
    }

    @Override
    public int getItemCount() {
        return recommandView.recommendList.size();
    }

}
