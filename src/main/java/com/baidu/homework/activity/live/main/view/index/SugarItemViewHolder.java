/*
 * Holds the child views of one grid cell. SugarGridAdapter looks them up once at inflation and
 * keeps the holder as the cell's tag, so recycled cells skip findViewById.
 */
package com.baidu.homework.activity.live.main.view.index;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.RecyclingImageView;

class SugarItemViewHolder {
    TextView nameView;
    RecyclingImageView iconView;
    RecyclingImageView headImageView;
    RelativeLayout headLayout;
    TextView tagView;
    final SugarGridAdapter adapter;

    SugarItemViewHolder(SugarGridAdapter adapter) {
        this.adapter = adapter;
    }
}
