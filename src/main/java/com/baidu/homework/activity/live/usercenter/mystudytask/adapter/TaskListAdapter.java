/*
 * Supplies task rows to a list view, leaving the creation and filling of each row to
 * TaskItemViewHolder. The row layout is passed to the base adapter, and createViewHolder and
 * bindViewHolder connect that base to the holder. The adapter keeps the list reference it was
 * given rather than a copy, so changes made by the owner of that list show up after
 * notifyDataSetChanged, or after setTaskList is called with a new list.
 */
package com.baidu.homework.activity.live.usercenter.mystudytask.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.Remaintasklist;
import com.homework.lib_lessondetail.R;

import java.util.List;

public class TaskListAdapter extends BaseListAdapter
{
    /**
     * This may be null, which getCount and getTaskListItem treat as an empty list.
     */
    private List<Remaintasklist.TaskListItem> taskList;

    public TaskListAdapter(Context context, List<Remaintasklist.TaskListItem> taskList)
    {
        super(context, R.layout.live_base_mystudy_task_layout_item);
        this.taskList = taskList;
    }

    public void setTaskList(List<Remaintasklist.TaskListItem> taskList)
    {
        this.taskList = taskList;
        // The view is asked to redraw so that rows rebind to the new list.
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolder(int position, BaseMarker viewHolder, Object item)
    {
        fillViewHolder(position, (TaskItemViewHolder)viewHolder, (Remaintasklist.TaskListItem)item);
    }

    protected TaskItemViewHolder buildViewHolder(View view, int position)
    {
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        TaskItemViewHolder viewHolder = new TaskItemViewHolder((Activity) context);
        viewHolder.bindViews(view);
        return viewHolder;
    }

    @Override
    protected BaseMarker createViewHolder(View view, int position)
    {
        return buildViewHolder(view, position);
    }

    protected void fillViewHolder(int position, TaskItemViewHolder viewHolder, Remaintasklist.TaskListItem item)
    {
        viewHolder.bind(position, item);
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        if (this.taskList == null)
            return 0;
        return this.taskList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getTaskListItem(position);
    }

    public Remaintasklist.TaskListItem getTaskListItem(int position)
    {
        // A null list or an out-of-range position gives null instead of throwing. For example,
        // position 3 in a list of three items returns null.
        if ((this.taskList != null) && (position >= 0) && (position < this.taskList.size()))
            return this.taskList.get(position);
        return null;
    }
}
