/*
 * Callback receiving the zero-based index of a chosen list row.
 */
package com.baidu.homework.livecommon.util;

public interface PopupItemListener {
	void onItemSelected(int position);
}
