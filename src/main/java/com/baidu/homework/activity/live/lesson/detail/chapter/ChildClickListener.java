/*
 * Receives a child row's item type and enabled flag when that row is tapped.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

public interface ChildClickListener {

	void onChildClick(int type, boolean enabled);
}
