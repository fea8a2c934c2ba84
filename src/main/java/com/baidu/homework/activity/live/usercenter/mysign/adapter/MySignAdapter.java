/*
 * RecyclerView adapter for a lesson's sign list, in which the first row uses its own layout.
 * Layout choice lives here, while holder setup and data binding go to a SignItemBinder created
 * with the owning fragment. The edit-mode flag is passed to every bind, and changing it through
 * setEditMode redraws all rows so the checkboxes appear or hide.
 */
package com.baidu.homework.activity.live.usercenter.mysign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.usercenter.mysign.view.MyLessonSignFragment;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$SignlistItem;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答打点Adapter
 *
 */
public class MySignAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor replaces this list with the caller's list object itself, so later changes
     * the caller makes show after a notify call.
     */
    private List<Lessonvideosign$SignlistItem> items = new ArrayList<Lessonvideosign$SignlistItem>(20);
    private boolean editMode = false;
    private SignItemBinder binder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((SignViewHolder) holder, i);
    }

    public MySignAdapter(MyLessonSignFragment f, List<Lessonvideosign$SignlistItem> dataList) {
        items = dataList;
        // The inflater context comes from the fragment's activity, so the fragment must be
        // attached when the adapter is built.
        context = f.getActivity();
        binder = new SignItemBinder(f);
    }

    public SignViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Type 0 uses the item1 layout and type 1 the item2 layout. getItemViewType(int) returns 0 only for
        // position 0.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.live_base_mylesson_sign_list_item1, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.live_base_mylesson_sign_list_item2, parent, false);
                break;
        }
        return binder.createHolder(v);
    }


    public void bindHolder(final SignViewHolder holder, final int position) {
        // Each bind passes the current editMode, so a redraw is enough to switch every row.
        binder.bindItem(position, holder, items.get(position), editMode);
    }

    @Override
    public int getItemViewType(int position) {
        // In a 5-item list, position 0 gets type 0 and positions 1 to 4 get type 1.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 是否是编辑状态
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        // notifyDataSetChanged() runs only when the mode actually changes; repeated calls with the same value do
        // nothing.
        if (editMode != this.editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

}
