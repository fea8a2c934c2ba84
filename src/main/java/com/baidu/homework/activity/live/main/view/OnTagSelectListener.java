/*
 * Callback reporting a checked category tag's id, title and index.
 */
package com.baidu.homework.activity.live.main.view;

public interface OnTagSelectListener {
  void onTagSelected(int tagId, String txt, int pos);
}
