/*
 * A linear-layout item view with one view type, HOMEWORK.
 */
package com.baidu.homework.common.choose.core;

import android.widget.LinearLayout;

public class ChooseItemView extends LinearLayout {

	protected ChooseItemView() {
		super(null);
	}

	public enum ViewType {
		HOMEWORK;
	}
}
