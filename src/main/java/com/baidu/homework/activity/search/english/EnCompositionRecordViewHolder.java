/*
 * Holds the three text views of one record row, which EnCompositionRecordAdapter fills.
 */
package com.baidu.homework.activity.search.english;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class EnCompositionRecordViewHolder implements BaseMarker {
    TextView scoreText;
    TextView contentText;
    TextView timeText;
}
