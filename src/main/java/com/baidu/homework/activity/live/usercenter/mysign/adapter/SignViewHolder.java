/*
 * Holds one sign row's time, type, screenshot, checkbox, container and icon views.
 * SignItemBinder.createHolder fills these fields by id lookup, so each bind reuses them without
 * searching the view again.
 */
package com.baidu.homework.activity.live.usercenter.mysign.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.live.usercenter.mysign.util.SpecialRoundRecyclingImageView;

/**
 * 问答打点ViewHolder
 *
 */
public class SignViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView typeView;
    public SpecialRoundRecyclingImageView screenshotView;
    public CheckBox checkBox;
    public LinearLayout itemContainer;
    public ImageView signIcon;

    public SignViewHolder(View itemView) {
        super(itemView);
    }
}
