/*
 * Renders SchoolItem rows, one inflated layout per row, and gives each row a grouped-card
 * background chosen by its position and an arrow unless the item is type 4. The list is stored by
 * reference, and the activity changes its contents in place and then calls notifyDataSetChanged
 * instead of handing over a new list.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.util.List;

/**
 * School List Adapter
 */
public class SchoolItemAdapter extends BaseAdapter {

    private List<SchoolItem> schoolItems;
    private Activity context;

    public SchoolItemAdapter(Activity context, List<SchoolItem> schoolItems) {
        this.context = context;
        this.schoolItems = schoolItems;
    }


    @Override
    public int getCount() {
        return schoolItems == null ? 0 : schoolItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing list or an index past the end instead of throwing; getView
        // checks for that null before binding.
        return schoolItems == null || position >= schoolItems.size() ? null : schoolItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not identify the same school after the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view keeps its old state, so every branch below sets both the background
            // and the top divider to avoid leaking the previous row's look.
            convertView = LayoutInflater.from(context).inflate(R.layout.schoollist_item, null);
        }

        // A single row gets the standalone shape. Otherwise the first row gets the top shape, the
        // last the bottom shape, and the rest the middle one. With three schools, positions 0, 1
        // and 2 get top, middle and bottom, and only 1 and 2 show the top divider.
        if (getCount() == 1) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item));
            convertView.findViewById(R.id.school_item_divider_top).setVisibility(View.GONE);
        } else if (position == 0) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_top));
            convertView.findViewById(R.id.school_item_divider_top).setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_bottom));
            convertView.findViewById(R.id.school_item_divider_top).setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.abc_bg_student_selection_list_item_middle));
            convertView.findViewById(R.id.school_item_divider_top).setVisibility(View.VISIBLE);
        }

        TextView nameView = (TextView) convertView.findViewById(R.id.item_name);
        ImageView arrowView = (ImageView) convertView.findViewById(R.id.school_item_arrow);

        SchoolItem school = (SchoolItem) getItem(position);
        if (null != school) {
            nameView.setText(school.name);
            // type 4: school, no further level
            if (school.type == 4) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
