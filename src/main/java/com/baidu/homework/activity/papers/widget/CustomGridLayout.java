package com.baidu.homework.activity.papers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.baidu.homework.common.ui.screen.ScreenUtils;

import java.util.List;

/**
 * Custom grid layout.
 * <p/>
 * Each item's width is the screen width divided by the column count.
 * <p/>
 * Use {@link #bindItems(java.util.List, int, com.baidu.homework.activity.papers.widget.GridItemBinder)} to bind items to grid.
 */
public class CustomGridLayout extends GridLayout {

    /**
     * Read once when the view is constructed; every item width below is derived from this value.
     */
    private int screenWidth;

    public CustomGridLayout(Context context) {
        this(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readScreenWidth();
    }

    private void readScreenWidth() {
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Bind a list of items to grid.
     *
     * @param itemList        list of items
     * @param itemLayoutResId layout id of grid item
     * @param binder          item binder
     * @param <T>             type of item object
     */
    public <T> void bindItems(List<T> itemList, int itemLayoutResId, GridItemBinder<T> binder) {
        // Requires getColumnCount() to be positive; zero makes the modulo below throw
        // ArithmeticException.
        int itemCount = itemList.size();
        int columnCount = getColumnCount();
        int exsitingItemCount = getChildCount();

        int rowCount;
        // Ceiling division, e.g. 7 items in 3 columns gives 3 rows, 6 items gives 2.
        if (itemCount % columnCount == 0) {
            rowCount = itemCount / columnCount;
        } else {
            rowCount = itemCount / columnCount + 1;
        }

        // Three cases: an empty grid inflates everything, an equal or larger grid only rebinds, a
        // smaller grid rebinds and then inflates the rest.
        if (exsitingItemCount == 0) {
            // no child exists, add all grid items to grid.
            for (int i = 0; i < itemCount; i++) {
                View itemView = View.inflate(getContext(), itemLayoutResId, null);
                addView(itemView);
                applyChildWidth(itemView, columnCount);
                if (binder != null) {
                    binder.bindItem(itemView, itemList.get(i), i, columnCount, rowCount);
                }
            }
        } else if (exsitingItemCount >= itemCount) {
            // reuse all existing items in grid, no need to create new ones.
            for (int i = 0; i < itemCount; i++) {
                View itemView = getChildAt(i);
                if (binder != null) {
                    binder.bindItem(itemView, itemList.get(i), i, columnCount, rowCount);
                }
            }
        } else if (exsitingItemCount < itemCount) {
            // reuse existing items in grid, and add new ones after them.
            for (int i = 0; i < itemCount; i++) {
                View itemView;
                if (i < exsitingItemCount) {
                    itemView = getChildAt(i);
                } else {
                    itemView = View.inflate(getContext(), itemLayoutResId, null);
                }
                // Only freshly inflated views have no parent, so reused children keep their
                // existing width and position.
                if (itemView.getParent() == null) {
                    addView(itemView);
                    applyChildWidth(itemView, columnCount);
                }
                if (binder != null) {
                    binder.bindItem(itemView, itemList.get(i), i, columnCount, rowCount);
                }
            }
        }

        // Drops surplus trailing children, e.g. 5 existing and 3 items removes 2 views starting at
        // index 3.
        if (exsitingItemCount > itemCount) {
            removeViews(itemCount, exsitingItemCount - itemCount);
        }
    }

    /**
     * Integer division, e.g. 1080 px over 4 columns gives 270 px each; any remainder pixels stay
     * unused.
     */
    private void applyChildWidth(View view, int columnCount) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views passed through addView already carry the grid's default params, so only the width
        // is replaced; this branch covers views that have none.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(screenWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = screenWidth / columnCount;
        view.setLayoutParams(lp);
    }

    /**
     * Determine whether the item is in first column or not within a grid.
     *
     * @param position    position of item
     * @param columnCount column count
     * @return true if is the first column, false else
     */
    public static boolean isFirstColumn(int position, int columnCount) {
        // Positions are zero-based, e.g. with 3 columns positions 0, 3 and 6 are in the first
        // column.
        return position % columnCount == 0;
    }

    /**
     * Determine whether the item is in last column or not within a grid.
     *
     * @param position    position of item
     * @param columnCount column count
     * @return true if is the last column, false else
     */
    public static boolean isLastColumn(int position, int columnCount) {
        // With 3 columns, positions 2, 5 and 8 are last; a short final row has no last-column
        // item.
        return (position + 1) % columnCount == 0;
    }

    /**
     * Determine whether the item is in last row or not within a grid.
     *
     * @param position    position of item
     * @param columnCount column count
     * @param rowCount    row count
     * @return true if is in the last row, false else
     */
    public static boolean isInLastRow(int position, int columnCount, int rowCount) {
        // With 3 rows of 3 columns, positions 6 and above are in the last row.
        return position >= (rowCount - 1) * columnCount;
    }

}
