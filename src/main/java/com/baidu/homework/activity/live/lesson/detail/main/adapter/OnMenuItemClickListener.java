/*
 * Callbacks for a menu row: select an item by id, or toggle.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

public interface OnMenuItemClickListener {
    void onMenuItemSelected(int itemId);
    void onMenuToggle(boolean isPassed);
}
