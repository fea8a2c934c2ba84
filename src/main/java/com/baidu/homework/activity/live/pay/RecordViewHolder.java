/*
 * Holds the date, time and fee views of one charge record row.
 */
package com.baidu.homework.activity.live.pay;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

class RecordViewHolder implements BaseMarker {
    TextView dateText;
    TextView timeText;
    TextView feeText;

}
