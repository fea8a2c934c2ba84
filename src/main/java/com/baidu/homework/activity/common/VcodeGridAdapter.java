/*
 * Grid adapter over a list of items whose rows are built by subclasses; the base getView only
 * returns the recycled view it was given.
 */
package com.baidu.homework.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap here is the class's own type parameter, so the items can be of any type.
 */
public class VcodeGridAdapter<Bitmap> extends BaseAdapter {
    final VcodeActivity activity;
    Context context;
    private List<Bitmap> items;

    public VcodeGridAdapter(VcodeActivity activity, Context context, List<Bitmap> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * With an existing list it replaces the contents and then strips every null; with none yet it
     * makes a copy that keeps nulls. Either way the grid redraws, and newItems must not be null.
     */
    public void replaceItems(List<Bitmap> newItems) {
        if (items != null) {
            items.clear();
            items.addAll(newItems);
            while (items.remove(null));
        } else {
            items = new ArrayList<Bitmap>(newItems.size());
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero items until the first replaceItems when built with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
