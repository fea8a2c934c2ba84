/*
 * A row of sort options in equal-width columns, where tapping one notifies an OnSortSelectListener
 * and highlights it. setSortItems copies the incoming list into sortItems and rebuilds the row
 * through renderSortItems, which asks createSortView for one TextView per item. Each view stores
 * its column index as its tag, and the click handler passes that index to updateSelection.
 * sortContainer is looked up in onFinishInflate, so rendering depends on that having run.
 */
package com.baidu.homework.activity.live.main.view;

import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4$SortTagListItem;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.GoodsNaCourseSubjectIndexV4;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseSortView extends LinearLayout {

  private LinearLayout sortContainer;
  private final int columnCount = 3;
  private List<GoodsNaCourseSubjectIndexV4$SortTagListItem> sortItems = new ArrayList<GoodsNaCourseSubjectIndexV4$SortTagListItem>();
  private LayoutInflater inflater;
  OnSortSelectListener listener;

  public LiveCourseSortView(Context context) {
    this(context, null);
  }

  public LiveCourseSortView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    }

  public LiveCourseSortView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.live_course_sort_view, this, true);
  }

  public void setOnSortSelectListener(OnSortSelectListener l) {
    this.listener = l;
    }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    sortContainer = (LinearLayout) this.findViewById(R.id.live_main_sort_llyt);
    }

  /**
   * An empty list is ignored, so the previously rendered options stay on screen.
   */
  public void setSortItems(List<GoodsNaCourseSubjectIndexV4$SortTagListItem> items) {
    if (!items.isEmpty()) {
      sortItems.clear();
      sortItems.addAll(items);
      renderSortItems();
    }
  }

  private void renderSortItems() {
    sortContainer.removeAllViews();
    LinearLayout.LayoutParams layoutParams;
    for (int i = 0; i < sortItems.size(); i++) {
      // Zero width with weight 1 splits the row evenly, e.g. three items each get a third.
      layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.weight = 1.0f;
      sortContainer.addView(createSortView(i, sortItems.get(i)), layoutParams);
    }
  }

  private View createSortView(final int position, final GoodsNaCourseSubjectIndexV4$SortTagListItem item) {
    final TextView textView = (TextView) inflater.inflate(R.layout.live_course_sort_item, null);
    textView.setText(item.sortName);
    // The tag carries the column index that the click handler later hands to updateSelection.
    textView.setTag(Integer.valueOf(position));
    // Items whose sortType equals 3 start out highlighted; every other item starts unselected.
    if (item.sortType == 3) {
      textView.setSelected(true);
    }
    ViewGroup parent = (ViewGroup) textView.getParent();
    if (parent != null) {
      parent.removeAllViews();
    }
    final int sortType = item.sortType;

    textView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onSortSelected(sortType, item.sortName, position);
          // The highlight moves only when a listener is registered, because this call sits inside
          // the null check.
          updateSelection((Integer) textView.getTag());
        }
      }
    });
    return textView;
    }

  /**
   * Exactly one child, the one at position, ends up selected; an out-of-range position clears them
   * all.
   */
  private void updateSelection(int position) {
    for (int i = 0; i < sortContainer.getChildCount(); i++) {
      View v = sortContainer.getChildAt(i);
      if (i != position) {
        v.setSelected(false);
      } else {
        v.setSelected(true);
      }
    }
  }
}
