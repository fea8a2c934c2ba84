/*
 * Routes a click on a menu row to the adapter's listener, which is read at click time and skipped
 * when null. An item whose getDuration() is 3 triggers onMenuToggle with isPassed(); any other
 * duration is passed to onMenuItemSelected as the item id.
 */
package com.baidu.homework.activity.live.lesson.detail.main.adapter;

import android.view.View;

import com.baidu.homework.activity.live.lesson.detail.model.LessonItemData;

class MenuItemClickListener implements View.OnClickListener {
    final MenuViewHolder holder;
    final LessonItemData menuItem;

    MenuItemClickListener(MenuViewHolder holder, LessonItemData menuItem) {
        this.holder = holder;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            if (3 == menuItem.getDuration()) {
                holder.adapter.listener.onMenuToggle(menuItem.isPassed());
            } else {
                holder.adapter.listener.onMenuItemSelected(menuItem.getDuration());
            }
        }
    }
}
