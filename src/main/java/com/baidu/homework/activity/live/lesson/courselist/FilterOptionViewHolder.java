/*
 * Caches the views of one FilterOptionAdapter row; it is stored as the row's tag, so recycled rows
 * skip findViewById.
 */
package com.baidu.homework.activity.live.lesson.courselist;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FilterOptionViewHolder {
    final FilterOptionAdapter adapter;
    RelativeLayout rootLayout;
    ImageView selectIcon;
    TextView contentText;

    FilterOptionViewHolder(FilterOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
