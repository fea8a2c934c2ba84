/*
 * Receives item picks from filter grids, plus popup-closing and background-tap events.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

public interface FilterCallback {

  void onItemSelected(int type, int id, String displayName);

  void onTabClicked(int type);
}
