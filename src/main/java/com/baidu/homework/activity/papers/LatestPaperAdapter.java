/*
 * Backs the latest-papers list through BaseListAdapter with the latest_paper_item layout.
 * createHolder caches the row's six text views in a LatestPaperViewHolder. The typed bindHolder
 * shows the course name in its course colour, then the title, user count and finish time. It then
 * switches between a score and a pending label depending on the item's finish state. The score
 * font is loaded from assets once per adapter.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex;

import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationPaperIndex$LatestListItem;

public class LatestPaperAdapter extends BaseListAdapter {

    private List<EvaluationPaperIndex$LatestListItem> items;
    private Typeface scoreFont;

    public LatestPaperAdapter(Context context, List<EvaluationPaperIndex$LatestListItem> items) {
        super(context, R.layout.latest_paper_item);
        this.items = items;
        scoreFont = Typeface.createFromAsset(context.getAssets(), "fonts/score.ttf");
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    public EvaluationPaperIndex$LatestListItem getItemAt(int pos) {
        return items.get(pos);
    }

    @Override
    protected LatestPaperViewHolder createHolder(View view, int position) {
        LatestPaperViewHolder holder = new LatestPaperViewHolder();
        holder.courseNameView = (TextView) view.findViewById(R.id.course_name);
        holder.titleView = (TextView) view.findViewById(R.id.latest_paper_title);
        holder.userCountView = (TextView) view.findViewById(R.id.latest_user_count);
        holder.finishTimeView = (TextView) view.findViewById(R.id.latest_finish_time);
        holder.pendingView = (TextView) view.findViewById(R.id.latest_pending);
        holder.scoreView = (TextView) view.findViewById(R.id.latest_score);
        return holder;
    }

    @Override
    protected void bindHolder(int position, BaseMarker holder, Object item) {
        bindHolder(position, (LatestPaperViewHolder) holder, (EvaluationPaperIndex$LatestListItem) item);
    }

    protected void bindHolder(int position, LatestPaperViewHolder holder, EvaluationPaperIndex$LatestListItem item) {
        holder.courseNameView.setText(item.courseName);
        holder.courseNameView.setTextColor(PaperStyles.getCourseColor(item.courseId));
        holder.titleView.setText(item.title);
        // The count is joined with a fixed text suffix rather than formatted from a string
        // resource.
        holder.userCountView.setText(item.userNum + "人做过");
        holder.finishTimeView.setText(item.finishTime);
        // isFinish 2 shows the score in the custom font and hides the pending label; any other
        // value hides the score and shows pending. Both views are set in each branch because rows
        // are reused, and a stale visibility would otherwise carry over.
        if (item.isFinish == 2) {
            holder.pendingView.setVisibility(View.GONE);
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(item.myScore);
            holder.scoreView.setTypeface(scoreFont);
        } else {
            holder.scoreView.setVisibility(View.GONE);
            holder.pendingView.setVisibility(View.VISIBLE);
        }
    }
}
