/*
 * Caches the six text views of a latest-paper row so LatestPaperAdapter can bind without repeated
 * lookups.
 */
package com.baidu.homework.activity.papers;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

public class LatestPaperViewHolder implements BaseMarker {
    TextView courseNameView;
    TextView titleView;
    TextView userCountView;
    TextView finishTimeView;
    TextView pendingView;
    TextView scoreView;
}
