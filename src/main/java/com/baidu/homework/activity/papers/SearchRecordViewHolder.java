/*
 * Holds the tag text view of one search record row and the adapter that built it.
 */
package com.baidu.homework.activity.papers;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class SearchRecordViewHolder implements BaseMarker {
    TextView textView;
    final SearchRecordAdapter adapter;

    SearchRecordViewHolder(SearchRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
