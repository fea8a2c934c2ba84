/*
 * Feeds a RecyclerView with fresh-paper cards, each showing a course badge, a year and a title.
 * createHolder inflates the card layout and caches its child views in a FreshPaperViewHolder.
 * bindHolder fills those views from the item at the position and sets horizontal padding so the
 * outer cards get a wider outside margin. Both padding sizes are converted from dp to pixels once,
 * in the constructor. The adapter registers itself as the click listener on every card container.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex;
import com.baidu.homework.common.ui.screen.ScreenUtils;

import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$FreshListItem;

public class FreshPaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<EvaluationPaperIndex$FreshListItem> items;
    /**
     * Outer padding, 15 dp in pixels, is used on the left of the first card and the right of the
     * last; innerPadding, 5 dp, is used on every side between cards.
     */
    private int edgePadding;
    private int innerPadding;

    public FreshPaperAdapter(Context context, List<EvaluationPaperIndex$FreshListItem> items) {
        this.context = context;
        this.items = items;
        edgePadding = ScreenUtils.dpToPx(15.0f);
        innerPadding = ScreenUtils.dpToPx(5.0f);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no cards instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((FreshPaperViewHolder) viewHolder, i);
    }

    @Override
    public void onClick(View view) {

    }

    public FreshPaperViewHolder createHolder(ViewGroup viewGroup, int position) {
        // Inflates with no parent, so the root's XML layout params are not applied. The view type
        // i is ignored, and every card uses this one layout.
        View view = View.inflate(context, R.layout.new_paper_item, null);
        FreshPaperViewHolder holder = new FreshPaperViewHolder(view);
        holder.container = (ViewGroup) view.findViewById(R.id.container);
        holder.badgeView = view.findViewById(R.id.badge);
        holder.yearView = (TextView) view.findViewById(R.id.year);
        holder.titleView = (TextView) view.findViewById(R.id.fresh_paper_title);
        // The same adapter instance receives clicks from every card.
        holder.container.setOnClickListener(this);
        return holder;
    }

    public void bindHolder(FreshPaperViewHolder holder, int position) {
        EvaluationPaperIndex$FreshListItem item = items.get(position);
        // The first branch wins when there is only one item, so that card gets narrow right
        // padding. Example: three items get (15,5), (5,5) and (5,15) dp left and right.
        if (position == 0) {
            holder.container.setPadding(edgePadding, 0, innerPadding, 0);
        } else if (position == items.size() - 1) {
            holder.container.setPadding(innerPadding, 0, edgePadding, 0);
        } else {
            holder.container.setPadding(innerPadding, 0, innerPadding, 0);
        }
        // PaperStyles picks the badge background from the course id and falls back to its default
        // for unknown ids.
        holder.badgeView.setBackgroundResource(PaperStyles.getCourseBackgroundRes(item.courseId));
        holder.yearView.setText(item.year);
        holder.titleView.setText(item.title);
    }
}
