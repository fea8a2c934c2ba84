/*
 * Holds the single text cell of a filter grid item, which the adapters fill and make clickable.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.homework.lib_lessondetail.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {

  TextView subjectText;
  public FilterViewHolder(View itemView) {
    super(itemView);
    subjectText = (TextView)itemView.findViewById(R.id.tv_subject);
  }
}
