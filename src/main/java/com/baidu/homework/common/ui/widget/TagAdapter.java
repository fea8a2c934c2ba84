/*
 * Supplies a LiveHorizontalScrollView with the tag count, titles and default index, and hears each
 * check change.
 */
package com.baidu.homework.common.ui.widget;

import android.widget.CompoundButton;

/**
 * The tags of a LiveHorizontalScrollView.
 */
public interface TagAdapter {
    int getCount();

    String getTitle(int position);

    int getDefaultIndex();

    void onItemChecked(CompoundButton button, boolean isChecked, int position);
}
