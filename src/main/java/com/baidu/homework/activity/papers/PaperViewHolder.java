/*
 * Caches the row views of one paper item so that binding does not repeat findViewById, and keeps a
 * reference to the adapter that created it.
 */
package com.baidu.homework.activity.papers;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class PaperViewHolder implements BaseMarker{
    TextView courseName;
    TextView userCount;
    TextView titleText;
    TextView finishTimeText;
    LinearLayout scoreContainer;
    TextView finishedLabel;
    TextView scoreText;

    final ExercisePaperListAdapter adapter;

    PaperViewHolder(ExercisePaperListAdapter adapter) {
        this.adapter = adapter;
    }

}
