package com.baidu.homework.activity.live.pay.coupon.expired.ui;

import android.widget.TextView;

/**
 * ExpandableTextView keeps one of these in its stateListener field.
 */
public interface ExpandStateListener {
	/**
	 * 展开折叠状态改变
	 * 
	 * @param textView
	 *            当前文本内容控件
	 * @param isExpanded
	 *            当前文本内容是否展开状态
	 */
	public void onStateChanged(TextView textView, boolean isExpanded);
}
