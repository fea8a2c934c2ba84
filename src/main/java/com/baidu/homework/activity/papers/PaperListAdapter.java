/*
 * Backs the paper list through BaseListAdapter with the paper_list_item layout. createHolder
 * caches the row views in a PaperListViewHolder. The typed bindHolder fills the title and user
 * count, then chooses which of finish time, pending label and score to show from the item's finish
 * state. setItems swaps the list and refreshes the view, and a null list shows no rows. The score
 * font is loaded from assets once per adapter.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;

import java.util.ArrayList;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList$ListItem;

public class PaperListAdapter extends BaseListAdapter {

    private List<EvaluationPaperList$ListItem> items;
    private Typeface scoreFont;

    public PaperListAdapter(Context context, ArrayList<EvaluationPaperList$ListItem> items) {
        super(context, R.layout.paper_list_item);
        this.items = items;
        scoreFont = Typeface.createFromAsset(context.getAssets(), "fonts/score.ttf");
    }

    public void setItems(List<EvaluationPaperList$ListItem> items) {
        this.items = items;
        // Refreshes the attached list after the data is replaced, so rows are rebound from the new
        // items.
        notifyDataSetChanged();
    }

    @Override
    protected void bindHolder(int position, BaseMarker holder, Object item) {
        // Casts the base class's untyped holder and item to the types this adapter creates in
        // createHolder and returns from getItem.
        bindHolder(position, (PaperListViewHolder) holder, (EvaluationPaperList$ListItem) item);
    }

    protected void bindHolder(int position, PaperListViewHolder holder, EvaluationPaperList$ListItem item) {
        holder.titleView.setText(item.title);
        // The count is formatted into a string resource rather than concatenated.
        holder.userCountView.setText(context.getString(R.string.latest_paper_item_count, String.valueOf(item.userNum)));
        // There are three states: 2 shows finish time and score, 1 shows finish time and pending,
        // and any other value hides all three. Every branch sets each view's visibility because
        // rows are reused.
        if (item.isFinish == 2) {
            holder.finishTimeView.setVisibility(View.VISIBLE);
            holder.finishTimeView.setText(item.finishTime);
            holder.pendingView.setVisibility(View.GONE);
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(item.myScore);
            holder.scoreView.setTypeface(scoreFont);
        } else if (item.isFinish == 1) {
            holder.finishTimeView.setVisibility(View.VISIBLE);
            holder.finishTimeView.setText(item.finishTime);
            holder.pendingView.setVisibility(View.VISIBLE);
            holder.scoreView.setVisibility(View.GONE);
        } else {
            holder.finishTimeView.setVisibility(View.GONE);
            holder.pendingView.setVisibility(View.GONE);
            holder.scoreView.setVisibility(View.GONE);
        }
    }

    @Override
    protected PaperListViewHolder createHolder(View view, int position) {
        PaperListViewHolder holder = new PaperListViewHolder(this);
        holder.titleView = (TextView) view.findViewById(R.id.paper_title);
        holder.userCountView = (TextView) view.findViewById(R.id.user_count);
        holder.finishTimeView = (TextView) view.findViewById(R.id.finish_time);
        holder.scoreContainer = (LinearLayout) view.findViewById(R.id.score_container);
        holder.pendingView = (TextView) view.findViewById(R.id.pending);
        holder.scoreView = (TextView) view.findViewById(R.id.score);
        return holder;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    public EvaluationPaperList$ListItem getItemAt(int pos) {
        return items.get(pos);
    }
}
