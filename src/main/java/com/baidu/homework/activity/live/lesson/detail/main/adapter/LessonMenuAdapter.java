/*
 * RecyclerView adapter for a menu of LessonItemData entries that all use one item layout.
 * setMenuItems replaces the adapter's own list and refreshes the view. Binding is delegated to
 * MenuViewHolder.bindMenuItem, which reads the package-visible menuItems and listener fields
 * directly.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.lesson.detail.model.LessonItemData;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class LessonMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    List<LessonItemData> menuItems = new ArrayList();

    OnMenuItemClickListener listener = null;

    public LessonMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the elements into the existing list, so later changes to the caller's list do not
     * reach the adapter until the next call.
     */
    public void setMenuItems(List<LessonItemData> data) {
        menuItems.clear();
        menuItems.addAll(data);
        notifyDataSetChanged();
    }
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MenuViewHolder) holder).bindMenuItem(position);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(this, inflater.inflate(
                R.layout.live_base_lessson_menu_item, parent, false));
    }
}
