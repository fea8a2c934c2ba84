/*
 * Base RecyclerView adapter for the filter grids. It inflates one item layout per cell, passes
 * each cell's text view and list item to the subclass's bindItem, and keeps the selected id that
 * subclasses compare against when marking a cell. The list is held by reference, so changes its
 * owner makes appear after notifyDataSetChanged.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homework.lib_lessondetail.R;

import java.util.List;

public abstract class FilterAdapter<T> extends RecyclerView.Adapter {

  protected int selectedId;
  private List<T> items;
  private Context context;
  private RecyclerView recyclerView;

  public FilterAdapter(List<T> itemList, Context context, RecyclerView recyclerView) {
    this.items = itemList;
    this.context = context;
    this.recyclerView = recyclerView;
  }


  @Override
  public int getItemCount() {
    // A null list counts as empty, so the grid shows no cells.
    return items == null ? 0 : items.size();
  }

  public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.new_courser_filter_item, parent, false);
    return new FilterViewHolder(view);
  }

  public void bindItemAt(FilterViewHolder holder, int position) {
    TextView textView = holder.subjectText;
    bindItem(textView, items.get(position));
  }

  public abstract void bindItem(TextView textView, T item);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createFilterViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemAt((FilterViewHolder)holder, position);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Only stores the id; the adapter has to be refreshed before cells rebind with it.
   */
  public void setSelectedId(int id) {
    selectedId = id;
  }
}
