package com.syronix.dialogs;

import android.view.View;

/**
 * Called when a row of an MDialog's item list is clicked.
 */
public interface OnItemClickCallback {
    void onItemClick(MDialog dialog, View view, int position, CharSequence text);
}
