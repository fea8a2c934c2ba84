/*
 * Receives a main row's item type and enabled flag when that row's action text is tapped.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

public interface MainClickListener {

	void onMainClick(int type, boolean enabled);
}
