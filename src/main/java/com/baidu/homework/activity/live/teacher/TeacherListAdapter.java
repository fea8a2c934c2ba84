/*
 * Backs a list of followed teachers. setItems or addItems fill the adapter's own list, the base
 * adapter builds a TeacherListViewHolder per row through getViewHolder, and bindView routes each
 * row to bindTeacher. bindTeacher resets the row's top margin, loads the avatar, and formats the
 * name, subject, class hours and score text. It also turns the score string into a half-step
 * rating. setTopMargin is static, so other lists with FrameLayout rows can reuse it.
 */
package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Attentionlist$TeacherListItem;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Attentionlist;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.util.DisplayUtils;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends BaseListAdapter {

    private com.android.volley.toolbox.ImageTransformation avatarTransformation;

    /**
     * Kept for the string resource lookup in bindTeacher.
     */
    private Context context;

    private List<Attentionlist$TeacherListItem> items = new ArrayList<Attentionlist$TeacherListItem>();

    public TeacherListAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        avatarTransformation = new com.android.volley.toolbox.CircleTransformation();
        this.context = context;
    }

    /**
     * Copies the given non-null list into the adapter's own list, dropping the old rows.
     */
    public void setItems(List<Attentionlist$TeacherListItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<Attentionlist$TeacherListItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it alter what the
     * adapter shows.
     */
    public List<Attentionlist$TeacherListItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected void bindView(int position, BaseMarker holder, Object object) {
        bindTeacher(position, (TeacherListViewHolder) holder, (Attentionlist$TeacherListItem) object);
    }

    protected void bindTeacher(int position, TeacherListViewHolder holder, Attentionlist$TeacherListItem item) {
        // Both margins are 0 here, so every row, the first included, ends up with no top margin.
        setTopMargin(position, holder.contentView, 0, 0);
        // Avatar values that are non-empty and start with "http" are used as given; all others go
        // through StringUtils.getImageUrl.
        holder.avatarView.bind(
                !TextUtils.isEmpty(item.teacherAvatar) && item.teacherAvatar.startsWith("http") ?
                        item.teacherAvatar : StringUtils.getImageUrl(item.teacherAvatar),
                R.drawable.user_icon_bg,
                R.drawable.user_icon_bg,
                avatarTransformation);
        // Example: a teacherName of "Li" shows as "Li老师".
        holder.nameView.setText(String.format("%s老师", item.teacherName));
        holder.subjectView.setText(item.subject);
        holder.timeView.setText(String.format("已上课%1$s小时", item.classTime));
        // starCnt fills the placeholder of the live_teacher_score string, and the result is parsed
        // as HTML.
        holder.scoreView.setText(Html.fromHtml(context.getString(R.string.live_teacher_score, item.starCnt)));
        // Snaps the score to half-star steps by adding 0.9 of a step before truncating. "4.3"
        // gives 8.6 + 0.9 = 9.5, cast to 9, for a rating of 4.5. "4.0" gives 8.9, cast to 8, for a
        // rating of 4.0. starCnt must parse as a float.
        int starCount = (int)(Float.parseFloat(item.starCnt)/0.5 + 0.9);
        holder.ratingBar.setRating(0.5f*starCount);
    }

    @Override
    protected BaseMarker getViewHolder(View view, int position) {
        return createHolder(view, position);
    }

    protected TeacherListViewHolder createHolder(View view, int position) {
        TeacherListViewHolder holder = new TeacherListViewHolder();
        holder.avatarView = (RecyclingImageView) view.findViewById(R.id.teacher_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.tv_teacher_name);
        holder.subjectView = (TextView) view.findViewById(R.id.tv_subject);
        holder.timeView = (TextView) view.findViewById(R.id.tv_all_time);
        holder.scoreView = (TextView) view.findViewById(R.id.score);
        holder.contentView = view.findViewById(R.id.main_content);
        holder.ratingBar = (RatingBar)view.findViewById(R.id.rating);
        return holder;
    }



    @Override
    public Object getItem(int position) {
        return getTeacher(position);
    }

    public Attentionlist$TeacherListItem getTeacher(int position) {
        return items.get(position);
    }


    /**
     * Sets a top margin of t dp on the first row and size dp on every other row; the view's layout
     * params must be FrameLayout.LayoutParams or the cast fails.
     */
    public static void setTopMargin(int position, View v, int t, int size) {
        if (position == 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.topMargin = DisplayUtils.dpToPx(t);
            v.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.topMargin = DisplayUtils.dpToPx(size);
            v.setLayoutParams(lp);
        }
    }
}
