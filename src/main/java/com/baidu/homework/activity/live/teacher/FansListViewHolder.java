/*
 * Holds the four views of one fan row, looked up once by FansListAdapter.createHolder and filled
 * by bindFans.
 */
package com.baidu.homework.activity.live.teacher;

import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.RecyclingImageView;

public class FansListViewHolder implements BaseMarker {

    TextView titleView;

    RecyclingImageView iconView;

    public TextView levelView;

    public TextView gradeView;

}
