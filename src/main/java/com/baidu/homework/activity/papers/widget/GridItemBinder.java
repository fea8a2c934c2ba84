package com.baidu.homework.activity.papers.widget;

import android.view.View;

/**
 * Grid item's binder.
 * <p/>
 * To be used by {@link CustomGridLayout#bindItems} to bind data.
 *
 */
public interface GridItemBinder<T> {

    /**
     * Bind grid item's data at given position.
     *
     * @param container view of item container
     * @param item item data
     * @param position position of item
     * @param columnCount column count
     * @param rowCount row count
     */
    public void bindItem(View container, T item, int position, int columnCount, int rowCount);
}
