/*
 * RecyclerView holder that, on construction, replaces the item view's layout params so it spans
 * the parent's full width and wraps its content height.
 */
package com.baidu.homework.common.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder whose item view fills the parent's width.
 */
public class FullWidthViewHolder extends RecyclerView.ViewHolder {

	public FullWidthViewHolder(View view) {
		super(view);
		view.setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
	}
}
