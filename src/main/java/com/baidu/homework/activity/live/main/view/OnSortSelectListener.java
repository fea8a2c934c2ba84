/*
 * Callback reporting a tapped sort option's sortType, label and column index.
 */
package com.baidu.homework.activity.live.main.view;

public interface OnSortSelectListener {
  void onSortSelected(int sortId, String txt, int pos);
}
