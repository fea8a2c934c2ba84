/*
 * Binds course-type items into the type filter grid and reports a pick as filter type 3 with the
 * item's id and name.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$TypeListItem;

import java.util.List;

public class TypeFilterAdapter extends FilterAdapter<MyCourseList$TagList$TypeListItem> {

  public FilterCallback callback;
  public TypeFilterAdapter(List<MyCourseList$TagList$TypeListItem> itemList, FilterCallback callback, Context context, RecyclerView recyclerView) {
    super(itemList, context, recyclerView);
    this.callback = callback;
  }

  @Override
  public void bindItem(TextView textView, final MyCourseList$TagList$TypeListItem item) {
    // A new listener is set on each bind, so a recycled cell always reports the item now bound to
    // it.
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callback.onItemSelected(3, item.typeId, item.typeName);
      }
    });
    textView.setText(item.typeName);
    // The cell is marked selected when its id matches the id given to setSelectedId before the
    // last refresh.
    textView.setSelected(item.typeId == selectedId);
  }
}
