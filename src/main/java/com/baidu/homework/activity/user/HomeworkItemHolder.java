/*
 * Groups the views of one list row so they are looked up once; with no constructor or methods,
 * code in this package fills and reads these package-private fields.
 */
package com.baidu.homework.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;

/**
 * View holder of one OptionListAdapter row.
 */
class HomeworkItemHolder implements BaseMarker {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView value;
    TextView extra;
    View arrow;
    View background;
    View topDivider;
    View bottomDivider;
    View dividerExtra;
}
