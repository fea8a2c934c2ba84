/*
 * Backs a list of a teacher's fans. Callers load FansListItem entries through setItems or
 * addItems, and the base adapter asks getCount, getItem, getViewHolder and bindView to fill each
 * row. createHolder looks up the four row views once per holder, and bindFans copies nickname,
 * level, grade and avatar into them. The adapter keeps its own copy of the items, which getCount
 * and getFansItem read.
 */
package com.baidu.homework.activity.live.teacher;

import com.baidu.homework.common.net.model.v1.Fanslist$FansListItem;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.Fanslist;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends BaseListAdapter {

    /**
     * Made once in the constructor and passed to every avatar bind, so all rows share one
     * CircleTransformation instance.
     */
    private com.android.volley.toolbox.ImageTransformation avatarTransformation;


    private List<Fanslist$FansListItem> items = new ArrayList<Fanslist$FansListItem>();

    public FansListAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
        avatarTransformation = new com.android.volley.toolbox.CircleTransformation();
    }

    /**
     * Drops the current rows and copies in the given list, which must not be null; later changes
     * to the caller's list do not reach the adapter.
     */
    public void setItems(List<Fanslist$FansListItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the current items, keeping earlier rows in place.
     */
    public void addItems(List<Fanslist$FansListItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected void bindView(int position, BaseMarker holder, Object object) {
        // The casts hold as long as the base class hands in holders from getViewHolder and objects
        // from getItem.
        bindFans(position, (FansListViewHolder) holder, (Fanslist$FansListItem) object);
    }

    protected void bindFans(int position, FansListViewHolder holder, Fanslist$FansListItem item) {
        holder.titleView.setText(item.nickName);
        // A level of 3 shows as "lv.3".
        String lvStr = "lv." + item.level;
        holder.levelView.setText(lvStr);
        holder.gradeView.setText(item.grade);
        // An avatar that is non-empty and starts with "http" is used as given; anything else,
        // including null or empty, goes through StringUtils.getImageUrl first.
        holder.iconView.bind(
                !TextUtils.isEmpty(item.avatar) && item.avatar.startsWith("http") ?
                        item.avatar : StringUtils.getImageUrl(item.avatar),
                R.drawable.common_shape_gray_circle_36,
                R.drawable.user_default_portrait_male_38,
                avatarTransformation);
    }

    @Override
    protected BaseMarker getViewHolder(View view, int position) {
        return createHolder(view, position);
    }

    protected FansListViewHolder createHolder(View view, int position) {
        FansListViewHolder holder = new FansListViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.item_title);
        holder.iconView = (RecyclingImageView) view.findViewById(R.id.item_icon);
        holder.levelView = (TextView) view.findViewById(R.id.friend_profiles_tv_level);
        holder.gradeView = (TextView) view.findViewById(R.id.friend_profiles_tv_grade);
        return holder;
    }

    @Override
    public Object getItem(int position) {
        return getFansItem(position);
    }

    public Fanslist$FansListItem getFansItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return items.get(position);
    }

}
