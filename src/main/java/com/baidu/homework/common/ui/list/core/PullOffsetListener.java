/*
 * Single callback contract whose one method receives the pull amount as a float.
 */
package com.baidu.homework.common.ui.list.core;

/**
 * 下拉时 headerView的偏移量监听器
 */
public interface PullOffsetListener {
	public void onPull(float percent);
}
