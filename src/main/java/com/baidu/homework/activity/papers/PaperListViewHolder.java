/*
 * Caches one paper-list row's views, along with the owning PaperListAdapter, for that adapter's
 * createHolder and bindHolder.
 */
package com.baidu.homework.activity.papers;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class PaperListViewHolder implements BaseMarker {
    final PaperListAdapter adapter;
    TextView titleView;
    TextView userCountView;
    TextView finishTimeView;
    LinearLayout scoreContainer;
    TextView pendingView;
    TextView scoreView;

    PaperListViewHolder(PaperListAdapter adapter) {
        this.adapter = adapter;
    }
}
