/*
 * Binds a list of evaluation paper items into rows inflated from the paper_item layout. The base
 * adapter drives two hooks. onCreateHolder looks up each row's views once into a PaperViewHolder.
 * onBindView casts the holder and the item and passes them to fillItem, which sets the title,
 * course, participant count and a completion block that depends on isFinish.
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

class ExercisePaperListAdapter extends BaseListAdapter{
    /**
     * Held by reference from the constructor. Null is allowed and counts as zero rows.
     */
    private List<EvaluationPaperList$ListItem> items;
    /**
     * Loaded once per adapter from the bundled score font and applied only to the score text.
     */
    private Typeface typeface;
    ExercisePaperListAdapter(Context context, ArrayList<EvaluationPaperList$ListItem> items) {
        super(context, R.layout.paper_item);
        this.items = items;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/score.ttf");
    }

    protected void fillItem(int position, PaperViewHolder holder, EvaluationPaperList$ListItem item) {
        holder.titleText.setText(item.title);
        holder.courseName.setText(item.courseName);
        // The colour comes from PaperStyles keyed by course id, so a given course gets the same
        // tint in every row.
        holder.courseName.setTextColor(PaperStyles.getCourseColor(item.courseId));
        holder.userCount.setText(appContext.getString(R.string.papers_item_user_count, String.valueOf(item.userNum)));

        // Rows are recycled, so each branch sets the visibility of all three completion views;
        // leaving one out would let a previous row's state show in this row. isFinish 2 shows the
        // time and the score, 1 shows the time and the finished label, and any other value hides
        // all three.
        if (item.isFinish == 2) { // do finished
            holder.finishTimeText.setVisibility(View.VISIBLE);
            holder.finishTimeText.setText(item.finishTime);
            holder.finishedLabel.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(item.myScore);
            holder.scoreText.setTypeface(typeface);
        } else if (item.isFinish == 1) {
            holder.finishTimeText.setVisibility(View.VISIBLE);
            holder.finishTimeText.setText(item.finishTime);
            holder.finishedLabel.setVisibility(View.VISIBLE);
            holder.scoreText.setVisibility(View.GONE);
        } else {
            // not done yet, show nothing
            holder.finishTimeText.setVisibility(View.GONE);
            holder.finishedLabel.setVisibility(View.GONE);
            holder.scoreText.setVisibility(View.GONE);
        }
    }

    protected PaperViewHolder createViewHolder(View view, int position) {
        PaperViewHolder holder = new PaperViewHolder(this);
        holder.courseName = (TextView) view.findViewById(R.id.course_name);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.userCount = (TextView) view.findViewById(R.id.user_count);
        holder.finishTimeText = (TextView) view.findViewById(R.id.finish_time_label);
        holder.scoreContainer = (LinearLayout) view.findViewById(R.id.score_container);
        holder.finishedLabel = (TextView) view.findViewById(R.id.finished_label);
        holder.scoreText = (TextView) view.findViewById(R.id.score_text);
        return holder;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public EvaluationPaperList$ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    protected void onBindView(int position, BaseMarker holder, Object item) {
        fillItem(position, (PaperViewHolder) holder, (EvaluationPaperList$ListItem) item);
    }

    @Override
    protected BaseMarker onCreateHolder(View res, int position) {
        return createViewHolder(res, position);
    }

}
